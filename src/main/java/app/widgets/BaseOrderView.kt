/*
 * Base vertical LinearLayout for order section views. It sets their tracking and notification
 * fields while the view is built, and it offers helpers that store the order and open the app's
 * notification settings. The application context must be a BaseApplication.
 */
package app.widgets

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.LinearLayout
import app.BaseApplication
import app.notifications.LocalNotificationManager
import app.order2.OrderSectionView
import com.app.tgtg.model.remote.Order

/**
 * Base of the order screen's section views, in the place of the one Hilt generates for them: a vertical layout whose
 * fields are injected when it is built (from the app's singleton graph, as BaseItemView does).
 */
abstract class BaseOrderView(context: Context) : LinearLayout(context) {

    /**
     * The superclass init runs before the subclass's property initialisers, so an OrderSectionView
     * initialiser that assigned these fields would overwrite the values set here.
     */
    init {
        orientation = VERTICAL
        val component = (context.applicationContext as BaseApplication).component
        if (this is OrderSectionView) {
            eventTrackingManager = component.eventTrackingManager.get()
            // Each view gets its own LocalNotificationManager, built on the application context
            // rather than on the view's context.
            localNotificationManager = LocalNotificationManager(context.applicationContext)
        }
    }

    /** Keeps the order the section shows. */
    @JvmName("showOrder")
    fun setOrder(order: Order) {
        (this as OrderSectionView).order = order
    }

    /** Opens the system's notification settings of this app. */
    fun openSystemNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The package extra makes the settings page open on this app's own entry; the context
        // passed in, not the view's, starts the activity.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
