package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's local (on-device) notifications about orders.
 */
class LocalNotificationManager(val context: Context) {

    /** Takes the app's shown notifications away (e.g. a rating reminder once the order is being rated). */
    fun clearNotifications() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
