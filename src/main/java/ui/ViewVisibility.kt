/*
 * Switches a view between VISIBLE and GONE.
 */
package ui

import android.view.View

/** Shows the view, or takes it out of the layout. */
fun View.setViewVisible(visible: Boolean) {
    // GONE frees the view's layout space, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}
