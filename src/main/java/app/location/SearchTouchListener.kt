/*
 * Clears the search field and the found names when a finger lifts over the field's close icon;
 * every other touch passes through.
 */
package app.location

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.binding.LocationSearchBinding

/**
 * Touches on the location picker's search field while it shows its close icon (set by
 * MultiActionConsumer kind 2): a tap on the icon empties the field and the found places.
 */
class SearchTouchListener(
    private val binding: LocationSearchBinding,
    private val fragment: LocationSearchFragment,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val field = binding.stampThreeView
        // Index 2 is the end-side drawable in a left-to-right layout; while no icon is set, no
        // touch is consumed.
        val close = field.compoundDrawables[2] ?: return false
        // Only the lift counts, and only at the icon's right edge: with width 400, right padding
        // 16 and icon width 48, x must be at least 336.
        if (event.action != MotionEvent.ACTION_UP || event.x < field.width - field.paddingRight - close.bounds.width()) {
            return false
        }
        field.text.clear()
        // Only the adapter's names are cleared; the addresses list keeps its old entries.
        fragment.searchAdapter?.clear()
        // Consumes the lift so the field does not also react to it.
        return true
    }
}
