/*
 * Hiding uses GONE rather than INVISIBLE, so the view gives up its space.
 */
package viewutils

import android.view.View

/** Shows this view, or (false) removes it from the layout (GONE). */
fun View.toggleVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
