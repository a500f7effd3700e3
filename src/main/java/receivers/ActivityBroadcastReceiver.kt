/*
 * Dispatches a broadcast by kind to the screen it was registered for; kinds other than 4 ignore
 * it.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

/**
 * Broadcasts a screen listens for; [kind] picks the screen [target] is. Kind 4, the parcel order: a clock, date or
 * time zone change closes the screen and opens it again on the same order, so its dates are shown anew.
 */
class ActivityBroadcastReceiver(private val kind: Int, private val target: Any) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            4 -> {
                val activity = target as ManufacturerOrderActivity
                activity.finish()
                val reopen = Intent(activity, ManufacturerOrderActivity::class.java)
                // The order id comes from the finishing activity's view model; finish only
                // schedules the close, so reading it afterwards still works.
                reopen.putExtra("ORDERID", activity.getOrderViewModel().getOrderId())
                activity.startActivity(reopen)
            }
        }
    }
}
