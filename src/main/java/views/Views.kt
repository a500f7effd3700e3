/*
 * Two click-listener shortcuts. Each replaces any listener already on the view, and only the
 * second passes the clicked view to its action.
 */
package views

import android.view.View

/** Runs [action] on each click of the view. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Runs [action] with the view on each click of it. */
fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
