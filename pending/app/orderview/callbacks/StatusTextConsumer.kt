/*
 * Runs when a status-label animation step completes: it restyles the label with styleRes, sets
 * statusText and fades the label back to full opacity. In the shown when, every mode reaches the
 * OrderStatusView branch.
 */
package app.orderview.callbacks

import android.animation.Animator
import app.binding.OrderDetailsContentBinding
import app.functions.Consumer
import app.order2.OrderStatusView
import app.views.ViewUtils

/**
 * The type of target depends on mode: 0 expects an OrderDetailsContentBinding, any other value an
 * OrderStatusView; a mismatch throws ClassCastException.
 */
class StatusTextConsumer(
    val styleRes: Int,
    val mode: Int,
    val target: Any,
    val statusText: String,
) : Consumer<Any?> {
    override fun accept(animator: Any?) {
        when (mode) {
            else -> {
                val orderStatusView = target as OrderStatusView
                val animator = animator as Animator?
                ViewUtils.applyTextStyle(orderStatusView.binding.statusLabel, styleRes)
                orderStatusView.binding.statusLabel.setText(statusText)
                orderStatusView.binding.statusLabel.animate().alpha(1.0f)
            }
        }
    }
}
