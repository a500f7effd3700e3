/*
 * Suspends until the view model's user repository flush call completes.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel

class FlushPendingSync(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() {
        viewModel.userRepository.flush()
    }
}
