/*
 * Handles the signup screen's callbacks, with type deciding how value is read: for 0 it is a
 * Boolean, and the business-mode flag is flipped before navigating to the store destination; for
 * any other type it is the View that the popup is centred on.
 */
package app.storelogin

import android.app.Activity
import android.view.Gravity
import android.view.View
import app.navigation.Destination
import navigation.NavigationBuilder
import app.order4.AppSettings2 as AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment

class StoreSignupClickListener(
    private val fragment: StoreSignupFragment,
    private val type: Int
): (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val isActive: Boolean = value as Boolean
                // Throws if the fragment is detached or hosted by another activity type.
                val activity = fragment.activity as StoreLoginActivity
                val isBusinessMode = !AppSettings.settings.getBoolean("isBusinessMode", false)
                AppSettings.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()

                activity.setResult(Activity.RESULT_OK)
                NavigationBuilder(activity).apply {
                    destination = Destination.MY_STORE
                    enterAnim = R.anim.rotate_in
                    exitAnim = R.anim.rotate_out
                }.navigate()
            }
            else -> {
                val v: View = value as View
                // If popupWindow is null, the tap does nothing.
                fragment.popupWindow?.showAtLocation(v, Gravity.CENTER, 0, 0)
            }
        }
    }
}
