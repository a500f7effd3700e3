package clicklisteners

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import utils.DimensionUtils

// The remainder of clicklisteners.BackPressHandler (built in src/main/java): its arm for the edit-address page,
// which waits for EditAddressActivity.
class BackPressHandler(private val action: Int, private val context: Any) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (action) {
            EDIT_ADDRESS_PAGE_BACK_PRESSED_ACTION -> {
                DimensionUtils.finishWithFadeAnimation(context as EditAddressActivity, true)
            }

        }
    }
}
