/*
 * RecyclerView asks getItemOffsets for each child during layout, and this decoration answers with
 * a bottom inset only.
 */
package app.discover

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** The gap between the rows of the discover feed: each row but the last has spacing_16 below it. */
class DiscoverItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a view that is being removed or is not yet bound. With itemCount 5,
        // positions 0 to 3 get the gap and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.spacing_16)
        }
    }
}
