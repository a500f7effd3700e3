package extensions

import android.view.View

/** Runs [onClick] with the view each time the view is clicked. */
fun View.setOnClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
