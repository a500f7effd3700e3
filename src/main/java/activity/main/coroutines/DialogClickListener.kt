/*
 * Routes clicks for two unrelated screens by kind. Kind 0 is the profile survey's "complete now"
 * button on the main screen, and every other kind opens a manufacturer order's parcel tracking
 * page. The four untyped arguments are cast per branch, so if kind and arguments do not match, the
 * click throws ClassCastException.
 */
package activity.main.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBase
import kotlin.jvm.internal.Ref
import app.navigation.NavigationHelper

class DialogClickListener (private val target: Any, private val data: Any, private val extra: Any, private val extra2: Any, private val kind: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                val isRefused = target as Ref.BooleanRef
                val buttonClicked =data as Ref.BooleanRef
                val dialog = extra as BottomSheetBase
                val activity = extra2 as MainActivity
                val z = MainActivity.refreshPending
                // Clearing isRefused keeps the dismiss listener from opting the user out, and
                // setting buttonClicked stops it from logging a dismiss. Both must happen before
                // dismiss().
                isRefused.element = false
                buttonClicked.element = true
                dialog.dismiss()
                activity.run {
                    viewModel.trackEvent(
                        AnalyticsEvent.TEMP_ACTION_COMPLETE_PROFILE,
                        mapOf(AnalyticsParam.ACTION to "complete_now"))
                    // Opens the survey screen sliding up from the bottom while the main screen
                    // stays in place.
                    startActivity(Intent(this, DemographicsActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
                }
            }
            else -> {
                val activity = target as ManufacturerOrderActivity
                val order = data as Order
                val url = extra as String
                val buttonText = extra2 as String
                val i1 = ManufacturerOrderActivity.initialFlag
                activity.run outside@{
                    // The tracking event carries the order id and is logged before the page opens.
                    orderViewModel.trackEvent(
                        AnalyticsEvent.TEMP_ACTION_TRACK_PARCEL,
                        mapOf(AnalyticsParam.ORDER_ID to order.orderId)
                    )
                    // Opens url through NavigationHelper with the given button text.
                    NavigationHelper.openWebPage(this, "faqItemManufacturer", url, R.string.item_view_description_tab_text, true,buttonText)
                }
            }
        }
    }
}
