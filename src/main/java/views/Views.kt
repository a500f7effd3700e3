package views

import android.view.View

/** Runs [action] on each click of the view. */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
