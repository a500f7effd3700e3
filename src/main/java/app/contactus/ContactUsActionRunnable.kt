/*
 * Runs one of three contact-us screen actions, chosen by the type given at construction: clearing
 * attached images, sending the selected order, or showing the general helper box for any other
 * type.
 */
package app.contactus

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import kotlinx.coroutines.launch

class ContactUsActionRunnable(
    private val activity: ContactUsActivity,
    private val type: Int) : Runnable {

    @Suppress("NON_EXHAUSTIVE_WHEN")
    override fun run() {

        when(type) {

            CLEAR_IMAGES -> activity.clearImages()

            SEND_ORDER -> {
                val order = activity.viewModel().selectedOrder
                // The send coroutine is launched in the view model's scope only when a selected
                // order has an id. The refresh flag and image clearing run regardless and do not
                // wait for the send.
                order?.orderId?.let { activity.viewModel().viewModelScope.launch {sendOrderCoroutine(activity.viewModel(), it)} }
                MainActivity.shouldRefresh = true
                activity.clearImages()
            }

            else -> {
                activity.setHelperTitle(R.string.contact_us_helper_box_general_title)
                activity.setHelperDescription(R.string.contact_us_helper_box_general_description)
                activity.showHelperBox()
            }

        }
    }

    companion object {
        private const val CLEAR_IMAGES = 0

        private const val SEND_ORDER = 1
    }
}
