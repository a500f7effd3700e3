/*
 * Holds one flash-sale card's views, together with a main-thread scope and the Job of its running
 * countdown. applyState is a companion function that takes the holder explicitly. It switches the
 * card between its live and out-of-time looks: colours, visibility of the timer and out-of-time
 * label, image saturation and the click listener. The countdown's completion calls it with
 * isOutOfTime true.
 */
package app.discover3

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListBinding
import colors.ColorUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SeltaRiaViewHolder(val adapter: AdapterRow,
                           val binding: CardListBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Not tied to a lifecycle; countdownTimer is kept so a running countdown can be cancelled.
     * On the main thread, as the countdown writes the card's views.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var countdownTimer: Job? = null
    companion object {
        const val DEFAULT_POSITION: Int = 0

        /**
         * Both branches set the same views, so a recycled holder never keeps the other state's
         * look.
         */
        fun applyState(
            holder: SeltaRiaViewHolder,
            adapter: AdapterRow,
            item: SeltaRiaItem,
            isOutOfTime: Boolean
        ) {
            val binding = holder.binding
            val colorMatrix = ColorMatrix()

            if (isOutOfTime) {
                with(binding) {
                    space.visibility = View.GONE
                    infoLayout.setBackgroundColor(ColorUtils.getColor(root.context, R.color.neutral_70))
                    (titleView as TextView).setTextColor(ColorUtils.getColor(root.context, R.color.neutral_80))
                    collectWithinTitle.visibility = View.GONE
                    collectTimer.visibility = View.GONE
                    outOfTime.visibility = View.VISIBLE
                    // A saturation of 0 renders both images in greyscale; the live branch's value
                    // of 1 restores full colour.
                    colorMatrix.setSaturation(0f)
                    imageOne.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    imageTwo.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    // The empty listener replaces any earlier onItemClick handler, so tapping the
                    // card does nothing.
                    holder.binding.cardView.setOnClickListener { }
                }
            } else {
                with(binding) {
                    // The spacer is shown only for horizontal lists.
                    space.visibility = if (adapter.orientation == Orientation.HORIZONTAL) View.VISIBLE else View.GONE
                    infoLayout.setBackgroundColor(ColorUtils.getColor(root.context, R.color.primary_30))
                    (titleView as TextView).setTextColor(ColorUtils.getColor(root.context, R.color.neutral_10))
                    collectWithinTitle.visibility = View.VISIBLE
                    collectTimer.visibility = View.VISIBLE
                    outOfTime.visibility = View.GONE
                    colorMatrix.setSaturation(1f)
                    imageOne.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    imageTwo.colorFilter = ColorMatrixColorFilter(colorMatrix)
                    // The listener captures this item, so applyState must run again whenever the
                    // holder is bound to another item.
                    holder.binding.cardView.setOnClickListener { adapter.onItemClick(binding, item) }
                }
            }
        }
    }
}
