/*
 * Moves the money-saved list by one page when an arrow is tapped. Type 0 goes to position minus
 * one and any other type goes to position plus one; the listener then smooth-scrolls the
 * activity's RecyclerView and updates the selected position.
 */
package app.dordalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity

class MoneySavedNavClickListener(
    private val adapter: MoneySavedAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        var position = this.position
        when (this.type) {
            0 -> {
                // The cast requires the adapter's callback to be a MoneySavedActivity and throws
                // ClassCastException otherwise.
                val activity = adapter.itemClickCallback as MoneySavedActivity
                // A type-0 tap at position 0 does nothing. The size check keeps the target inside
                // the list: with 4 items, a tap of any other type at position 3 gives 4 and is
                // ignored.
                if (position > 0) {
                    position--
                    if (activity.adapter.items.size > position) {
                        val binding2 = activity.binding
                        val rv2 = binding2.recyclerView as RecyclerView
                        rv2.smoothScrollToPosition(position)
                        activity.setSelectedPosition(position)
                        return
                    }
                    return
                }
            }
            else -> {
                val activity2 = adapter.itemClickCallback as MoneySavedActivity
                position++
                if (activity2.adapter.items.size > position) {
                    val binding = activity2.binding
                    val rv = binding.recyclerView as RecyclerView
                    rv.smoothScrollToPosition(position)
                    activity2.setSelectedPosition(position)
                }
            }
        }
    }
}
