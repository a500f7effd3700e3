/*
 * Sets a view's top margin to an inset.
 */
package app.views

import android.view.View
import android.view.ViewGroup

/** Moves the view down by the status bar's inset [top] (its top margin). */
fun View.applyInset(top: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.topMargin = top
        // Reassigning layoutParams makes the view request a new layout, so the margin takes
        // effect; views without margin params are left unchanged.
        layoutParams = params
    }
}
