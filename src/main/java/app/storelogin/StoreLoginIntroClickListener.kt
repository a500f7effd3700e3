/*
 * Click handler for the store login intro screen, with type choosing the action: 0 opens signup, 1
 * flips the stored business-mode flag and closes the activity with RESULT_OK, and any other value
 * opens the recommend-a-store screen.
 */
package app.storelogin

import android.app.Activity
import android.view.View
import app.order4.AppSettings2 as AppSettings
import uievents.ValueHolder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginIntroFragment

class StoreLoginIntroClickListener(
    private val fragment: StoreLoginIntroFragment,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // Navigation goes through the view model's event, which the base fragment turns
                // into a NavController call.
                fragment.viewModel.navigationEvent.value = ValueHolder(R.id.action_storeLoginIntroFragment_to_storeSignupFragment)
            }
            1 -> {
                val isBusinessMode = !AppSettings.settings.getBoolean("isBusinessMode", false)
                AppSettings.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }
            else -> {
                fragment.viewModel.navigationEvent.value = ValueHolder(R.id.action_storeLoginIntroFragment_to_recommendStoreFragment)
            }
        }
    }
}
