/*
 * Reacts to order-related flow values for the main activity, with the behaviour picked by kind.
 * Kind 0 reads each value as a success flag and, when it is true, starts a fetch in the view
 * model's scope. Other kinds read a list of brief orders and ignore manufacturer orders. They then
 * queue time-change and cancellation popups on the activity's popup manager and log the end of
 * this high-priority step.
 */
package activity.main.coroutines

import analytics.AnalyticsEvent as AnalyticsAction
import analytics.AnalyticsParam
import androidx.lifecycle.viewModelScope
import app.banner.CollectionTimeChangedSinglePopup
import app.banner.CollectionTimesChangedPopup
import app.banner.ReservationChangedBanner
import app.banner.ReservationsChangedBanner
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OrderChangeCollector(private val activity: MainActivity, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind-0 collector receives a value that is not a Boolean.
                val isSuccess = (value as Boolean)
                if (isSuccess) {
                    val model = activity.getViewModel()
                    // Launching in viewModelScope ties the fetch to the view model's lifetime
                    // rather than to this emission.
                    model.viewModelScope.launch {
                        _App.mainFetchCoroutine(model)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val orderList = value as List<BriefOrder>
                val collMicheck = orderList.filterNot { it.orderType == OrderType.MANUFACTURER }
                val changedTimes = collMicheck.filter { it.changeState == BriefOrderChangeState.TIME_CHANGED }
                val cancelledList = collMicheck.filter { it.changeState == BriefOrderChangeState.CANCELLED }
                val changeState = changedTimes.isNotEmpty()
                val popupManager = activity.popupManager
                val isCancelled = cancelledList.isNotEmpty()
                if (changeState || isCancelled) {
                    // Current popups are hidden before new ones are added, and only when some
                    // order changed.
                    popupManager.hide(activity.mainBinding!!)
                }
                if (changeState) {
                    // Example: with three orders, one manufacturer and two time-changed, the size
                    // is 2, so the grouped CollectionTimesChangedPopup is added.
                    if (changedTimes.size == 1) {
                        // A single changed order without a time interval adds no popup.
                        changedTimes.first().timeInterval?.let {
                            popupManager.add(CollectionTimeChangedSinglePopup(changedTimes.first()))
                        }
                    } else {
                        popupManager.add(CollectionTimesChangedPopup())
                    }
                }
                if (isCancelled) {
                    if (collMicheck.size == 1) {
                        popupManager.add(ReservationChangedBanner(collMicheck[0]))
                    } else {
                        popupManager.add(ReservationsChangedBanner())
                    }
                    activity.getViewModel().trackEvent(
                        AnalyticsAction.SCREEN_ORDER_CHANGED_ALERT,
                        mapOf(Pair(AnalyticsParam.ORDER_CHANGED_COUNT, collMicheck.size)),
                    )
                }
                popupManager.log("end high prio // Order change", activity.getViewModel().isBusinessMode())
            }
        }
    }
}
