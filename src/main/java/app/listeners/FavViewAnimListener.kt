/*
 * When the animation starts with expanding false, makes the sold-out favourite view visible so it
 * shows while the container grows; end, cancel and repeat do nothing.
 */
package app.listeners

import android.animation.Animator
import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class FavViewAnimListener(
    private val view: SoldOutStateModuleView,
    private val expanding: Boolean,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // With expanding true, visibility is left as it is.
        if (!expanding) {
            view.binding.clSoldOutFavView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
