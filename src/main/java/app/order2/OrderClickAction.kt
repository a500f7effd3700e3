/*
 * A single click handler class for two views of OrderStatusView, selected by mode.
 */
package app.order2

import android.view.View

/**
 * Clicks in the order status section: mode 0 (the order id label) shows the full order id, any other mode (the
 * expander) opens or closes the reversal timeline, turning the expander's arrow.
 */
class OrderClickAction(
    private val parent: OrderStatusView,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            // Does nothing while the parent has no order yet.
            0 -> parent.order?.let { OrderDetailClickAction(it, parent).invoke(view) }
            else -> {
                val timeline = parent.binding.paymentStatusLayout
                // Rotates by a further 180 degrees on each click over half a second, so the arrow
                // alternates direction in step with the timeline's visibility.
                parent.binding.expanderBtn.animate().rotationBy(180f).setDuration(500L).start()
                timeline.visibility = if (timeline.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
