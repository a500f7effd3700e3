package app.login.coroutines

import com.app.tgtg.activities.login.SplashViewModel

/**
 * Loads the startup state and posts it to [SplashViewModel.startupState].
 */
class SplashStateLoader(
    private val viewModel: SplashViewModel,
) {
    suspend fun load() {
        // An exception from fetchStartupState propagates, and nothing is posted.
        viewModel.startupState.setValue(viewModel.startupRepository.fetchStartupState())
    }
}
