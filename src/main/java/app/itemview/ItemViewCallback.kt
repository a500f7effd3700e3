package app.itemview

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Callbacks of the offer screen; kind 0 runs when the bottom panel has slid off the screen after the
 * purchase window closed, and takes the panel out of the layout.
 */
class ItemViewCallback(
    private val activity: ItemViewActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            else -> {
                activity.binding.contentPanel.clearAnimation()
                activity.binding.contentPanel.visibility = View.GONE
            }
        }
    }
}
