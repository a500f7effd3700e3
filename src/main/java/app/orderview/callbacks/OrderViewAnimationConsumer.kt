/*
 * Runs as an animation step that puts new content into one status view and fades that view back to
 * full opacity. Mode picks the view: 0 sets the status label text, 1 sets the status icon
 * drawable, and any other mode sets the status banner background.
 */
package app.orderview.callbacks

import android.animation.Animator
import app.binding.OrderDetailsContentBinding
import androidx.core.util.Consumer
import app.resources.ResourceUtils
import app.orders.statusBanner
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

class OrderViewAnimationConsumer(
    val binding: OrderDetailsContentBinding,
    val activity: ManufacturerOrderActivity,
    val messageResId: Int,
    val mode: Int,
) : Consumer<Any?> {
    override fun accept(animator: Any?) {
        when (mode) {
            0 -> {
                val animator = animator as Animator?
                binding.statusLabel.setText(activity.getString(messageResId))
                binding.statusLabel.animate().alpha(1.0f)
            }

            1 -> {
                // In this mode and the next, messageResId must name a drawable, not a string as in
                // mode 0.
                val animator = animator as Animator?
                binding.statusIcon.setImageDrawable(ResourceUtils.getDrawable(activity, messageResId))
                binding.statusIcon.animate().alpha(1.0f)
            }

            else -> {
                val animator = animator as Animator?
                binding.statusBanner.setBackground(ResourceUtils.getDrawable(activity, messageResId))
                binding.statusBanner.animate().alpha(1.0f)
            }
        }
    }
}
