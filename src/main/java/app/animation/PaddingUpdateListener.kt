package app.animation

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/**
 * Applies an animated size to a view. Kind 2 (app.listeners.SoldOutRunnable) sets the height of the
 * sold-out module's container; kind 4 (app.browse.PaddingAnimation, not in the build yet) comes with
 * its screen.
 */
class PaddingUpdateListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val container = (target as SoldOutStateModuleView).binding.soldOutContainer
        container.layoutParams = container.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
