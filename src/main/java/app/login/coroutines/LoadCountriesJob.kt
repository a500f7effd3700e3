package app.login.coroutines

import com.app.tgtg.activities.login.LoginViewModel
import uievents.ValueHolder
import utils.hasItems

/**
 * Loads the app settings and posts their sorted country list to
 * [LoginViewModel.countries], or posts an error when the settings carry no countries.
 */
class LoadCountriesJob(
    private val viewModel: LoginViewModel,
) {
    suspend fun load() {
        val settings = viewModel.pushTokenRepository.fetchAppSettings()
        // When the settings carry no countries, only an error is posted and the country list is
        // left unchanged.
        if (settings.countries.hasItems()) {
            viewModel.countries.setValue(settings.sortedCountries)
        } else {
            viewModel.errors.setValue(ValueHolder(RuntimeException("AppSettings has no country list")))
        }
    }
}
