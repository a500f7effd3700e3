/*
 * Zero-argument callback that, depending on kind, either opens a map toward the order's pickup
 * point or reopens the order screen. The order is read from the passed state through
 * SurpriseBagOrderActivity.getOrder. Kinds outside 0 to 2 do nothing.
 */
package orderpickup

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import n0.t2_2
import navigation.NavigationHelper

class DirectionsLambda(
    private val orderState: t2_2,
    private val activity: SurpriseBagOrderActivity,
    private val kind: Int = 0,
) : () -> Unit {

    private fun runAction() {
        when (kind) {
            0 -> {
                SurpriseBagOrderActivity.getOrder(orderState).let { order ->
                        val address = order?.pickupLocation?.let { it.address }?.streetAddress ?: ""
                        val latitude = order?.pickupLocation?.let {
                            it.latLngInfo
                        }?.latitude ?: 0.0
                        val longitude = order?.pickupLocation?.let { it.latLngInfo }?.longitude ?: 0.0
                        NavigationHelper.openMap(activity, address, latitude, longitude)

                        val map = mapOf(AnalyticsParam.METHOD to "Find_Store_Button")
                        activity.viewModel.trackEvent(AnalyticsEvent.ACTION_FIND_STORE, map)
                    }
            }
            // Kinds 1 and 2 behave the same way and open nothing when getOrder returns null.
            1 -> SurpriseBagOrderActivity.getOrder(orderState)?.let { order ->
                SurpriseBagOrderActivity.openOrder(activity, order)
            }
            2 -> SurpriseBagOrderActivity.getOrder(orderState)?.let { order ->
                SurpriseBagOrderActivity.openOrder(activity, order)
            }
        }
    }

    override fun invoke() = runAction()
}
