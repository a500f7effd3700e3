package app.orderview.callbacks

import android.animation.Animator
import app.binding.OrderDetailsContentBinding
import androidx.core.util.Consumer
import util.ViewUtils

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
        // other kinds wait in pending/app/orderview/callbacks/StatusTextConsumer.kt
        when (mode) {
            0 -> {
                val binding = target as OrderDetailsContentBinding
                val animator = animator as Animator?
                ViewUtils.applyTextStyle(binding.statusLabel, styleRes)
                binding.statusLabel.setText(statusText)
                // The fade-in runs without the fade-out's listener (one animator a view), so it doesn't call this again.
                binding.statusLabel.animate().setListener(null)
                binding.statusLabel.animate().alpha(1.0f)
            }
        }
    }
}
