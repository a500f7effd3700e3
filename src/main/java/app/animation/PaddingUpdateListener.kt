/*
 * Writes each animation frame's value as the height of the sold-out module's container. kind is
 * never read: every frame casts target to SoldOutStateModuleView, so any other target throws
 * ClassCastException.
 */
package app.animation

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

/**
 * Applies an animated size to a view. Kind 2 (app.listeners.SoldOutRunnable) sets the height of the
 * sold-out module's container. Kind 4 (pending/app/browse/PaddingAnimation.kt) is another shape of the
 * Browse tab, which the first commit's BrowseFragment does not use.
 */
class PaddingUpdateListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val container = (target as SoldOutStateModuleView).binding.soldOutContainer
        // apply changes the existing params and assigns them back, which requests a layout; the
        // animated value must be an Int.
        container.layoutParams = container.layoutParams.apply { height = animation.animatedValue as Int }
    }
}
