/*
 * Handles NPS survey card callbacks on the manufacturer screen. It keeps the fragment's npsItems,
 * the adapter's npsItems and the pending rateable orders in step by index. setItemAt records an
 * answer at the same index in both lists. dismissNps submits the survey and tracks it, drops the
 * matching order, persists what remains, removes the card, and removes a leading ITEM_EXTRA_4 row
 * once no cards are left.
 */
package app.manufacturer

import app.recycler.ItemType2 as ItemType
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import extensions.ViewExtensions
import app.nps.NpsItem
import app.nps.NpsSurveyCallback
import app.order4.AppSettings2 as AppSettings
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating

class NpsSurveyListener(private val fragment: ManufacturerFragment, orders: MutableList<ManufacturerRateableOrder>?) :
    NpsSurveyCallback {

    /**
     * This may be null, in which case no order is removed and the saved list wraps null.
     */
    private val orders: MutableList<ManufacturerRateableOrder>? = orders

    override fun setItemAt(item: NpsItem, index: Int) {
        item.answered = true
        fragment.npsItems[index] = item
        fragment.pagingManufacturerAdapter.npsItems?.set(index, item)
        // npsRating holds the index of the most recently answered card.
        fragment.pagingManufacturerAdapter.npsRating = index
    }

    override fun dismissNps(index: Int) {
        // An index beyond the fragment list skips submission, tracking and order removal, but the
        // orders are still saved and the adapter list is still checked.
        if (fragment.npsItems.size > index) {
            fragment.npsItems[index].let {
                // App, pickup and item quality are always sent as 5. Only the NPS score and
                // comment come from the card.
                fragment.viewModel.submitNps(
                    orderId = it.orderId,
                    rating = OrderRatingItem(
                        app = Rating(score = 5),
                        pickup = Rating(score = 5),
                        itemQuality = Rating(score = 5),
                        nps = NpsRating(it.rating, it.comment)
                    )
                )
                val label = it.step.label
                val props = mapOf(
                    AnalyticsParam.NPS_SOURCE to "Delivery_Tab",
                    AnalyticsParam.NPS_STEP to label,
                    AnalyticsParam.ORDER_ID to it.orderId
                )
                fragment.viewModel.eventTrackingManager.track(AnalyticsEvent.ACTION_CLOSE_NPS, props)
                fragment.viewModel.eventTrackingManager.track(AnalyticsEvent.SCREEN_NPS_SURVEY, props)
            }

            // This removes every order whose id equals the dismissed card's orderId.
            orders?.removeIf { it.id == fragment.npsItems[index].orderId }
        }

        AppSettings.saveRateableOrders(ManufacturerRateableOrderList(orders))

        fragment.pagingManufacturerAdapter.let {
            it.npsItems?.let { npsItems ->
                if (index in 0 until npsItems.size) {
                    npsItems.removeAt(index)
                }
            }

            // The adapter's npsItems must be non-null at this point, because the !! throws
            // otherwise.
            if (it.npsItems!!.isEmpty()) {
                val items = it.items
                if (ViewExtensions.isNotNullOrEmpty(items)) {
                    // The first row is removed only when its type is ITEM_EXTRA_4, so other lists
                    // are left intact.
                    if (items?.get(0)?.type == ItemType.ITEM_EXTRA_4) {
                        items?.removeAt(0)
                    }
                }
            }

            it.notifyDataSetChanged()
        }
    }
}

/** The list's rows ([ManufacturerItemAdapter.data]). */
private val ManufacturerItemAdapter.items get() = data
