/*
 * Collects the view model's order state within the activity lifecycle and passes each value to a
 * kind-0 OrderChangeCollector.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivity
import flows.FlowUtils

internal class MainLaunchCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        FlowUtils.runOnLifecycle(activity) {
            activity.getViewModel().orderState.collect(OrderChangeCollector(activity, 0))
        }
    }
}
