/*
 * Removes itself from the nav bar's tree observer on the first pre-draw; when the text view then
 * has 19 or more lines, it toggles the view GONE and back to VISIBLE and adds a touch listener.
 */
package app.manufacturer

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.customview.ExpandableTextView

class ExpandTextListener(
    val activity: ManufacturerItemDetailsActivity,
    tvSelector: ExpandableTextView,
) : ViewTreeObserver.OnPreDrawListener {
    val tv = tvSelector

    override fun onPreDraw(): Boolean {
        activity.binding.navBar.root.getViewTreeObserver()
            .removeOnPreDrawListener(this)
        if (tv.getLineCount() >= 19) {
            tv.setVisibility(8)
            tv.setVisibility(0)
            tv.setOnTouchListener(ExpandTextTouchListener(0))
        }
        // Returning true lets the current frame draw.
        return true
    }
}
