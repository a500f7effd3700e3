package app.order2

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import app.animation.AnimatedLayoutUpdater
import app.util.DimensionUtils

/**
 * Runs the animations of an [OrderCard]: mode 0 animates the container height towards its
 * height without the footer, any other mode fades in the fade view.
 * */
class SwitchableFunction2(
    val card: OrderCard,
    val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            val binding = card.binding
            val container: View = binding.container
            val animator: ValueAnimator =
                ValueAnimator.ofInt(
                    container.height,
                    container.height - binding.footer.height + DimensionUtils.dpToPx(8)
                )
            val params1: LinearLayout.LayoutParams = container.layoutParams as LinearLayout.LayoutParams
            animator.addUpdateListener(AnimatedLayoutUpdater(params1, 4, card))
            animator.setDuration(300)
            animator.start()
        } else {
            val fadeView: View = card.binding.fadeView
            // Alpha is reset first so the fade always starts from transparent, even on a repeated
            // run. The property animator starts on its own without start().
            fadeView.setAlpha(0f)
            fadeView.setVisibility(View.VISIBLE)
            fadeView.animate().alpha(1f).setDuration(600)
        }
    }
}
