/*
 * Delays each emitted list by two seconds, then hands it to the activity's voucher handler.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedListCollector(private val activity: MainActivity) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        kotlinx.coroutines.delay(2000L)
        activity.onVouchersReceived(value)
    }
}
