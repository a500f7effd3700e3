/*
 * A callback for the offer screen's panel animation whose effect is chosen by kind.
 */
package app.itemview

import android.view.View
import app.binding.ItemDetailBinding2
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The offer screen's reserve panel sliding in (app.checkout.LayoutCallbackListener kind 1), one per [kind]: 0 as the
 * slide starts, the bottom bar shows; 1 once it ended, the panel drops the slide.
 */
class ItemClickListener(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailBinding2,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(animation: Any?): Any? {
        when (kind) {
            // Kind 0 reveals the bottom bar. Every other kind, not only 1, clears the panel's
            // animation, and the argument is ignored either way.
            0 -> binding.bottomBar.visibility = View.VISIBLE
            else -> binding.constraintPanel.clearAnimation()
        }
        // Returns Unit because the function type needs an Any? result.
        return Unit
    }
}
