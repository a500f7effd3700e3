/*
 * Lambda-style click helpers; the safe one delegates to ViewExtensions, which keeps the last-run
 * time per listener.
 */
package extensions

import android.view.View

/** Runs [onClick] with the view each time the view is clicked. */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/** Runs [action] with the view on a tap, but not on a second tap within a second (ViewExtensions.setSafeClickListener). */
fun View.setSafeClickListener(action: (View) -> Unit) = ViewExtensions.setSafeClickListener(this, action)
