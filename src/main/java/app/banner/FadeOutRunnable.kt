/*
 * Fades a ConstraintLayout out when run: after a 3000 ms start delay it animates alpha to 0 and
 * moves the layout 40 px up over the given duration. When the animation ends it runs a
 * HideViewRunnable on the same layout. The branches differ only in the id given to that runnable:
 * 2 for delegateId 0 and 3 for any other value.
 */
package app.banner

import androidx.constraintlayout.widget.ConstraintLayout
import app.itemview.HideViewRunnable

internal class FadeOutRunnable(
    val layout: ConstraintLayout,
    private val duration: Long,
    val delegateId: Int
) : Runnable {

    override fun run() {
        when (delegateId) {
            0 -> {
                layout.animate().apply {
                    duration = this@FadeOutRunnable.duration
                    alpha(0f)
                    // The offset is in pixels, not dp, so the visible distance depends on screen
                    // density.
                    translationY(-40f)
                    startDelay = 3000L
                    // The end action is attached before start(), so it belongs to this animation.
                    withEndAction(HideViewRunnable(layout, 2))
                    start()
                }
                return
            }
            else -> {
                layout.animate().apply {
                    duration = this@FadeOutRunnable.duration
                    alpha(0f)
                    translationY(-40f)
                    startDelay = 3000L
                    withEndAction(HideViewRunnable(layout, 3))
                    start()
                }
                return
            }
        }
    }
}
