/*
 * Plays a pulse on the icon when run: a scale from 1 to 1.3 over 250 ms with an overshoot, then
 * back from 1.3 to 1 over 100 ms with acceleration. When the whole set ends,
 * FavoriteBackgroundListener swaps the background to the active or inactive heart.
 */
package app.ui3

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.order2.ScaleUpdateListener
import app.ui.AnimationCallbacks

class IconVisibilityRunnable(
    private val view: ImageView,
    private val active: Boolean
) : Runnable {
    companion object {
        private const val ACTIVE_DURATION = 250L
        private const val INACTIVE_DURATION = 100L
        private const val SCALE_FACTOR = 1.3f

    }

    override fun run() {
        val growShrinkAnimation = ValueAnimator
            .ofFloat(
                1f, SCALE_FACTOR
            ).apply {
                interpolator = OvershootInterpolator()
                duration = ACTIVE_DURATION
                addUpdateListener(ScaleUpdateListener(view,  2))
            }

        val shrinkGrowAnimation = ValueAnimator
            .ofFloat(
                SCALE_FACTOR,
                1f
            )
            .apply {
                interpolator = AccelerateInterpolator()
                duration = INACTIVE_DURATION
                addUpdateListener(ScaleUpdateListener(view, 3))
            }

        AnimatorSet().apply {
            // before makes the two animations run one after the other, about 350 ms in total, and
            // the overshoot can briefly push the first one beyond 1.3.
            play(growShrinkAnimation).before(shrinkGrowAnimation)
            addListener(AnimationCallbacks().apply {
                onEnd = FavoriteBackgroundListener(view, active)
            })
            start()
        }
    }
}
