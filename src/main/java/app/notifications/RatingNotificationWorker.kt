/*
 * Background job that builds and posts a rating reminder. LocalNotificationManager enqueues it
 * with an order id and store name. Tapping the notification opens OrderActivity, marked as coming
 * from the rating notification, and the notification then dismisses itself.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Shows the notification asking to rate a collected order; a tap opens the order to rate it. */
class RatingNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // Without an order id the job fails, instead of posting a notification whose tap would
        // open no order.
        val orderId = inputData.getString("orderId") ?: return Result.failure()
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        // This runs on every job, because on Android 8 and later a notification is only shown on a
        // channel that exists. The channel takes the order screen's title as its user-visible
        // name.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, applicationContext.getString(R.string.order_toolbar_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // NEW_TASK is required because a worker starts the activity from a non-activity context.
        val intent = Intent(applicationContext, OrderActivity::class.java)
            .putExtra("ORDERID", orderId)
            .putExtra("from_rating_notification", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The order id's hash is used both as the pending intent's request code and as the
        // notification id. Each order therefore gets its own tap target, and a second reminder for
        // the same order replaces the first. A missing store name becomes an empty string in the
        // text.
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL)
            .setSmallIcon(R.drawable.star_selected)
            .setContentTitle(applicationContext.getString(R.string.order_rating_notification_title))
            .setContentText(applicationContext.getString(R.string.order_rating_notification_text, inputData.getString("storeName").orEmpty()))
            .setContentIntent(PendingIntent.getActivity(applicationContext, orderId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // If the user has turned notifications off, nothing is posted but the job still reports
        // success, so WorkManager does not retry.
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            @Suppress("MissingPermission")
            NotificationManagerCompat.from(applicationContext).notify(orderId.hashCode(), notification)
        }
        return Result.success()
    }

    companion object {
        const val CHANNEL = "orders"
    }
}
