/*
 * Runnable that either schedules an animated exit of a layout or sets its visibility to 8. Kind 0
 * animates and then chains to kind 1 as the end action. Kinds 1, 2 and any other value only set
 * the visibility.
 */
package app.itemview

import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout

class HideViewRunnable (
    private val layout : ConstraintLayout,
    private val kind : Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0  -> {
                var animate: ViewPropertyAnimator = layout.animate()
                // After a 3000 ms start delay, the layout fades to alpha 0 and moves up 40 px over
                // 400 ms.
                animate = animate.setDuration(400)
                animate = animate.alpha(0f)
                animate = animate.translationY(-40f)
                animate = animate.setStartDelay(3000)
                // End action registered before start(), so it belongs to this animation.
                animate = animate.withEndAction(HideViewRunnable(layout, 1))
                animate.start()
            }
            1  ->{
                layout.setVisibility(8)
            }
            2 -> {
                layout.setVisibility(8)
            }
            else -> {
                layout.setVisibility(8)
            }
        }
    }
}
