/*
 * Holds the adapters that generated binding code calls; @JvmStatic makes setGone a static method
 * that Java can call.
 */
package ap

import android.view.View

/** The app's data-binding adapters, as the generated bindings call them. */
object ViewBindingAdapters {

    /** Removes [view] from the layout (GONE) when [gone], else shows it. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        // false gives VISIBLE, never INVISIBLE.
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
