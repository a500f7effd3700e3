package extensions

import android.view.View

/** Shows this view, or takes it out of the layout ([View.GONE]). */
fun View.setVisible(visible: Boolean) = ViewExtensions.setVisible(this, visible)
