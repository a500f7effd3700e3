/*
 * A Runnable whose run starts the stored animation on the binding's constraint panel, at whatever
 * moment the caller schedules it.
 */
package k3

import android.view.animation.Animation
import app.binding.ItemDetailBinding2
import com.app.tgtg.activities.itemview.ItemViewActivity

/** A screen's delayed start of an animation, one per [kind]: 5 the offer screen's reserve panel slides in ([animation]). */
class DelayedAction(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailBinding2,
    private val animation: Animation,
    private val kind: Int,
) : Runnable {

    override fun run() {
        binding.constraintPanel.startAnimation(animation)
    }
}
