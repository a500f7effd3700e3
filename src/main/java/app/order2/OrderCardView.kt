/*
 * Builds a full-width RecyclerView row from the collection-reminder layout. It shows one of two
 * states, depending on whether the app may post notifications.
 */
package app.order2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderCollectionReminderBinding
import extensions.setOnClick as setOnClickAction
import app.injection.activities.ActivityInjectorBase
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

class OrderCardView(context: ActivityInjectorBase) : OrderSectionView(context) {

    val binding =
        OrderCollectionReminderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Notification permission is read once, at construction. The card does not follow later
     * changes unless setupView is called again.
     */
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        setupView(enabled)
    }

    /**
     * Binding an order only stores it, since the card's text and image do not depend on the order.
     */
    override fun bindOrder(order: Order) {
        setOrder(order)
    }

    fun setupView(enabled: Boolean) {
        if (enabled) {
            binding.image.setImageResource(R.drawable.gfx_notification_icon)
            binding.title.setText(R.string.order_card_push_enabled_title)
            binding.description.setText(R.string.order_card_push_enabled_description)
            // With notifications on there is nothing to ask, so the button is hidden.
            binding.btnPositive.visibility = View.GONE
        } else {
            binding.image.setImageResource(R.drawable.gfx_bell_icon)
            binding.title.setText(R.string.order_card_push_disabled_title)
            binding.description.setText(R.string.order_card_push_disabled_description)
            binding.btnPositive.visibility = View.VISIBLE
            // Tapping the button calls openSystemNotificationSettings with the view's context.
            binding.btnPositive.setOnClickAction { openSystemNotificationSettings(context) }
        }
    }
}
