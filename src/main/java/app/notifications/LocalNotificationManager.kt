/*
 * Device-side order notifications: clears the notifications on screen, and schedules a WorkManager
 * job that posts a rating reminder once the pickup window ends.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.app.tgtg.model.remote.Order
import java.util.concurrent.TimeUnit
import util.DateFormatter

/**
 * The app's local (on-device) notifications about orders.
 */
class LocalNotificationManager(val context: Context) {

    /** Takes the app's shown notifications away (e.g. a rating reminder once the order is being rated). */
    fun clearNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    /** [clearNotifications] under the name the surprise-bag order's rating prompt calls. */
    fun dismissNotifications() = clearNotifications()

    /** Asks the user to rate a collected [order] once its collection time is over (RatingNotificationWorker). */
    fun scheduleRatingNotification(order: Order) {
        // The delay is the time left until the pickup interval ends, clamped at zero, so a window
        // already past fires right away. For example, an end 30 minutes from now gives 1,800,000
        // ms.
        val delay = maxOf(0L, DateFormatter.toMillis(order.pickupInterval?.intervalEnd) - DateFormatter.now())
        val request = OneTimeWorkRequestBuilder<RatingNotificationWorker>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("orderId" to order.orderId, "storeName" to order.storeName))
            .build()
        // Work is unique per order and uses REPLACE, so scheduling the same order again cancels
        // the pending job and keeps only the new delay and data.
        WorkManager.getInstance(context).enqueueUniqueWork("rating_" + order.orderId, ExistingWorkPolicy.REPLACE, request)
    }
}
