/*
 * Consumer that receives an animator and updates the item view by kind. Kind 0 slides the content
 * panel down by one and a half times its height over 1000 ms and holds it there, with
 * ItemViewCallback kind 0 attached through ClickListenerAdapter as the animation listener. Any
 * other kind turns the status text into a gray closed-window label and fades it in.
 */
package app.itemview

import android.animation.Animator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.resources.ResourceUtils
import utils.DimensionUtils
import androidx.core.util.Consumer as Acceptor
import vd.ClickListenerAdapter

class ItemViewStatusListener(  private val activity: ItemViewActivity,
                               private val kind: Int,
) : Acceptor<Any?>{
    override fun accept(obj: Any?) {
        when (kind){
            0  -> {
                val animator = obj as Animator
                val activityItemViewBinding = activity.binding
                // The distance is height × 1.5; for example, a 400 px panel moves 600 px down. A
                // panel not yet laid out has height 0 and does not move.
                val f = (activityItemViewBinding.contentPanel.height * 1.5).toFloat()
                val translateAnimation: Animation = TranslateAnimation(0.0f, 0.0f, 0.0f, f)
                translateAnimation.setDuration(1000)
                translateAnimation.setAnimationListener(ClickListenerAdapter(null, ItemViewCallback(activity, 0), 5))

                // Fill-after keeps the panel at the end position instead of snapping back when the
                // animation finishes.
                translateAnimation.setFillAfter(true)
                activity.binding.contentPanel.startAnimation(translateAnimation)
            }
            else -> {
                val animator = obj as Animator
                val activityItemViewBinding2 = activity.binding
                val text: CharSequence = activity.getText(R.string.store_item_label_window_closed)
                val appCompatTextView = activityItemViewBinding2.statusText
                appCompatTextView.setText(text)
                appCompatTextView.setBackground(ResourceUtils.getDrawableCompat(activity, R.drawable.item_view_status_gray))
                // Adds 8 dp of padding on the left and right and 4 dp on the top and bottom,
                // converted to pixels, around the text on the gray background.
                appCompatTextView.setPadding(
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(4),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(4),
                )
                // Fades the label to full opacity over 500 ms; this is visible only if its alpha
                // starts below 1.
                appCompatTextView.animate().alpha(1.0f).setDuration(500).start()

            }
        }
    }
}
