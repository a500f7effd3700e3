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
import dialogs.BottomSheetBase
import kotlin.jvm.internal.Ref
import navigation.NavigationHelper

class DialogClickListener (private val target: Any, private val data: Any, private val extra: Any, private val extra2: Any, private val kind: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            else -> {
                // Every kind other than 0 expects an activity, an order and two strings in that
                // order.
                val activity = target as ManufacturerOrderActivity
                val order = data as Order
                val url = extra as String
                val buttonText = extra2 as String
                val i1 = ManufacturerOrderActivity.initialFlag
                activity.run outside@{
                    orderViewModel.trackEvent(
                        AnalyticsEvent.TEMP_ACTION_TRACK_PARCEL,
                        mapOf(AnalyticsParam.ORDER_ID to order.orderId)
                    )
                    NavigationHelper.openWebPage(this, "faqItemManufacturer", url, R.string.item_view_description_tab_text, true,buttonText)
                }
            }
        }
    }
}
