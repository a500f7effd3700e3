/*
 * Runs the sold-out container height animation on the UI thread. Mode 0 finds the hosting activity
 * and posts a mode 1 copy of itself there. Any other mode builds and starts the animator right
 * away.
 */
package app.listeners

import android.animation.ValueAnimator
import app.animation.PaddingUpdateListener
import utils.DimensionUtils
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutRunnable(
    private val view: SoldOutStateModuleView,
    private val expand: Boolean,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val context = view.context
                val activity = DimensionUtils.findActivity(context)
                // If no activity is found, nothing runs.
                if (activity != null) {
                    activity.runOnUiThread(SoldOutRunnable(view, expand, 1))
                }
            }
            else -> {
                view.binding.clSoldOutFavView.requestLayout()
                // True shrinks the height and false grows it; if dpToPx(62) gave 186, a 300 px
                // container would go to 114 or 486.
                val animator = ValueAnimator.ofInt(
                    view.binding.soldOutContainer.height,
                    if (expand) view.binding.soldOutContainer.height - DimensionUtils.dpToPx(62) else view.binding.soldOutContainer.height + DimensionUtils.dpToPx(62)
                )
                animator.addUpdateListener(PaddingUpdateListener(2, view))
                animator.addListener(FavViewAnimListener(view, expand))
                // Waits 250 ms when expanding, otherwise 100 ms.
                animator.startDelay = (if (expand) 250 else 100).toLong()
                animator.duration = 250L
                animator.start()
            }
        }
    }
}
