/*
 * Suspends through three repository calls in strict sequence: auth logout, then user load, then
 * draneLorRepository refresh. An exception thrown by one call skips the calls after it.
 */
package settings

import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.authRepository
import com.app.tgtg.activities.tabmepage.settings.draneLorRepository

class SettingsLoader(private val viewModel: SettingsViewModel) {
    suspend fun load() {
        viewModel.authRepository.logout()
        viewModel.userRepository.loadUser()
        viewModel.draneLorRepository.refresh()
    }
}
