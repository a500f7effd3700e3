package app.seltaria

import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import app.checkout.EmbeddedCheckoutDialog
import analytics.AnalyticsParam
import analytics.AnalyticsEvent
import kotlin.Pair

/**
 * Callback bound to [SeltaRiaItemActivity]: variant 0 opens the checkout for an item,
 * any other variant tracks a flash sales action.
 */
internal class SeltaRiaActionRef(private val variant: Int, private val activity: SeltaRiaItemActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException when the argument is not a BasicItem, so
                // variant 0 must only be bound where the card passes an item.
                val item = p0 as BasicItem
                EmbeddedCheckoutDialog.newInstance(
                    item,
                    "DISCOVER",
                    "adyencheckout://itemview.example",
                    "SaveNowBucket",
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
            else -> {
                // Any variant other than 0 assumes a SeltaRiaAction argument; a different
                // payload fails the cast at runtime.
                val action = p0 as SeltaRiaAction
                activity.getViewModel().trackEvent(
                    AnalyticsEvent.TEMP_ACTION_FLASH_SALES,
                    hashMapOf(Pair(AnalyticsParam.SOURCE, action.source)),
                )
            }
        }
    }
}
