package app.animation

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/**
 * Applies an animated size to a view; kind 2 sets the height of the sold-out module's container
 * (app.listeners.SoldOutRunnable).
 */
class PaddingUpdateListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val container = (target as SoldOutStateModuleView).binding.soldOutContainer
                container.layoutParams = container.layoutParams.apply { height = animation.animatedValue as Int }
            }
        }
    }
}
