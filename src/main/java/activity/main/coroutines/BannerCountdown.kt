/*
 * Repeatedly rewrites the main activity's alert banner with pickup countdown text for one order,
 * pausing a second between passes. Each pass counts seconds from now to orderEndTime and to
 * orderPickupEnd, then picks starts-in text, ends-in text or an ended-at time. The loop test reads
 * only orderStartTime, as seconds that must be at most 30 minutes, so once true it holds on every
 * pass.
 */
package activity.main.coroutines

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import util.DateFormatter
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class BannerCountdown(private val orderStartTime: Long, private val orderEndTime: Long, private val orderPickupEnd: Long, private val activity: MainActivity, private val order: Order) {
    suspend operator fun invoke() {
        // Refreshes the banner text once a second
        while (TimeUnit.SECONDS.toMinutes(orderStartTime) <= TimeUnit.MINUTES.toMinutes(30)) {
            val now = DateFormatter.now()
            // Truncated seconds until orderEndTime, e.g. 90,000 ms ahead gives 90 and 999 ms gives
            // 0.
            val millisUntilPickupStart = TimeUnit.MILLISECONDS.toSeconds(orderEndTime - now)
            val millisUntilPickupEnd = TimeUnit.MILLISECONDS.toSeconds(orderPickupEnd - now)
            when {
                // Only a positive count selects the starts texts; at 0 or below the next branch is
                // tried.
                millisUntilPickupStart > 0 -> {
                    // The !! throws if mainBinding, pickupInterval or intervalStart is null.
                    activity.mainBinding!!.alertBanner.text = MainActivity.formatCountdown(
                        activity,
                        millisUntilPickupStart,
                        order.pickupInterval?.intervalStart!!,
                        R.string.banner_collection_starts_at_xx_today,
                        R.string.banner_collection_starts_at_xx_tomorrow,
                        R.string.banner_collection_starts_at_xx_date,
                        R.string.banner_collection_starts_in,
                        R.string.banner_collection_starts_in_one_minute)
                }
                millisUntilPickupEnd > 0 -> {
                    activity.mainBinding!!.alertBanner.text = MainActivity.formatCountdown(
                        activity,
                        millisUntilPickupEnd,
                        order.pickupInterval!!.intervalEnd!!,
                        R.string.banner_collection_ends_at_today,
                        R.string.banner_collection_ends_at_tomorrow,
                        -1,
                        R.string.banner_collection_ends_in,
                        R.string.banner_collection_ends_in_one_minute)
                }
                else -> {
                    // Reached once both counts are 0 or below, showing the interval's end time.
                    activity.mainBinding!!.alertBanner.text = activity.resources
                        .getString(
                            R.string.banner_collection_ended_at,
                            DateFormatter.formatTime(activity, order.pickupInterval!!.intervalEnd!!))
                }
            }
            // This cancellable delay is where the loop stops when its coroutine is cancelled.
            delay(1000)
        }
    }

}
