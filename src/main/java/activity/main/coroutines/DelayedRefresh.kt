/*
 * Waits refreshTime plus orderStartTime minus now milliseconds, then hides the activity's voucher
 * banner; a non-positive wait hides it at once.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivity
import util.DateFormatter
import kotlinx.coroutines.delay

class DelayedRefresh(private val refreshTime: Long, private val orderStartTime: Long, private val activity: MainActivity) {
    suspend operator fun invoke() {
        delay(refreshTime - DateFormatter.now() + orderStartTime)
        activity.hideVoucherBanner()
    }

}
