/*
 * Feeds order history from the view model to a kind-1 OrderChangeCollector.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivity

internal class SecondaryFlowCollector(private val activity: MainActivity) {
    suspend fun run() {
        activity.getViewModel().orderHistoryState.collect(OrderChangeCollector(activity, 1))
    }
}
