/*
 * Draws the theme's list divider over a RecyclerView: one strip at the very top, then one under
 * each attached child. Each strip is inset horizontally by the view's padding plus the extra
 * padding.
 */
package app.ui3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context, private val padding: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        val array = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // Throws if the theme defines no listDivider. The TypedArray is recycled as soon as the
        // drawable has been read, as TypedArray requires.
        divider = array.getDrawable(0)!!
        array.recycle()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        val paddingStart = parent.paddingLeft + padding
        // For example, width 1080, paddingRight 0 and padding 16 put the right edge at 1064.
        val paddingEnd = parent.width - parent.paddingRight - padding

        // Draw top divider
        val topBounds = Rect(paddingStart, 0, paddingEnd, divider.intrinsicHeight)
        divider.bounds = topBounds
        divider.draw(canvas)

        // Draw dividers for each item
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Each strip starts just below the child's bottom margin and is intrinsicHeight tall.
            // The one shared drawable gets new bounds before every draw.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            val bounds = Rect(paddingStart, top, paddingEnd, bottom)
            divider.bounds = bounds
            divider.draw(canvas)
        }
    }
}
