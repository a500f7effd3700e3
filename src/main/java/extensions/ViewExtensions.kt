package extensions

import android.view.View

/** Small helpers of the screens' code. */
object ViewExtensions {

    /** True when the collection exists and is not empty. */
    fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    /** Runs [action] with the view on each click of it. */
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
