/*
 * Callback for the badges fragment that, by kind, either routes a call-to-action destination or
 * starts an item action. Kind 0 expects a BadgeCTADestination and maps each handled value to a
 * tab, the notification settings or the order list screen; unlisted destinations do nothing. Any
 * other kind takes the event as an item and launches BadgeItemAction in the badges view model's
 * coroutine scope.
 */
package app.badges

import app.injection.activities.BadgeItemAction
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.badges.pages.BadgesFragment
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.badge.BadgeCTADestination
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationHelper
import extensions.ViewExtensions
import app.navigation.Destination
import android.content.Intent

class BadgeCtaClickLambda(
    private val fragment: BadgesFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0  -> {
                val destination = p1 as BadgeCTADestination
                when (destination) {
                    BadgeCTADestination.DISCOVER -> NavigationHelper.openTab(fragment.requireActivity(), Destination.DISCOVER)
                    BadgeCTADestination.NOTIFICATION_SETTINGS -> NavigationHelper.openNotificationSettings(fragment.requireActivity())
                    BadgeCTADestination.ORDER_LIST -> {
                        // The order list is started for a result with request code 1000, so the
                        // host's result handler sees its outcome under that code. The transition
                        // override comes right after the start call so that it applies to this
                        // launch.
                        val activity = fragment.requireActivity()
                        val intent = Intent(activity, OrderListActivity::class.java)
                        activity!!.startActivityForResult(intent, 1000)
                        activity!!.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    }
                    BadgeCTADestination.ADD_TO_FAVORITES -> NavigationHelper.openTab(fragment.requireActivity(), Destination.FAVORITES)
                    BadgeCTADestination.MAGIC_PARCEL -> NavigationHelper.openTab(fragment.requireActivity(), Destination.MANUFACTURER)
                     else -> {}
                }
            }
            else -> {
                val bucketEvent = p1 as BucketEvent
                // Reads the fragment's lazily created view model; the cast requires it to be a
                // BadgesViewModel.
                val badgesViewModel = fragment.viewModelLazy.value as BadgesViewModel
                val item = bucketEvent as Item
                ViewExtensions.launch(badgesViewModel.viewModelScope, BadgeItemAction(badgesViewModel, item))
            }
        }
    }
}
