package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State
import utils.DimensionUtils

class ListItemSpacingDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        // Views already detached from the adapter get no adjusted offsets.
        if (position == -1) {
            return
        }

        val screenWidth = context.resources.displayMetrics.widthPixels
        // Side inset for a 336dp-wide item; the result is not applied.
        (screenWidth - DimensionUtils.dpToPx(336)) / 2

        // Only the first and last items keep the default offsets.
        if (position != 0 && (itemCount <= 0 || position != itemCount - 1)) {
            outRect.set(0, 0, 0, 0)
        }
    }
}
