/*
 * Routes text from the signup fields into the view model by type (0 first name, 1 last name, 2
 * phone, any other value email) and calls updateState after each.
 */
package app.storelogin

import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import app.ui3.TextCallback

class StoreSignupTextListener(
    private val fragment: StoreSignupFragment,
    private val type: Int
) : TextCallback {
    override fun onText(text: String) {
        when (type) {
            0 -> {
                fragment.viewModel.firstName = text
                fragment.updateState()
            }
            1 -> {
                fragment.viewModel.lastName = text
                fragment.updateState()
            }
            2 -> {
                // Every plus sign is removed, so "+45 12" is stored as "45 12".
                fragment.viewModel.phone = text.replace("+", "")
                fragment.updateState()
            }
            else -> {
                fragment.viewModel.email = text
                fragment.updateState()
            }
        }
    }
}
