/*
 * A callback that takes the offer screen's content panel out of the layout.
 */
package app.itemview

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Callbacks of the offer screen. Kind 0 (the only one the screen uses) runs when the bottom panel
 * has slid off after the purchase window closed (app.itemview.ItemViewStatusListener kind 0), and
 * takes the panel out of the layout.
 */
class ItemViewCallback(
    private val activity: ItemViewActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The same steps run for every kind, and obj is ignored. The animation is cleared before the
     * panel is set to GONE.
     */
    override fun invoke(obj: Any?) {
        activity.binding.contentPanel.clearAnimation()
        activity.binding.contentPanel.visibility = View.GONE
    }
}
