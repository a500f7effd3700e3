package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** Lookups of the hand-written view bindings. */
object ViewUtils {

    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** The descendant of [rootView] with [id], or null (the toolbar binding's name for [findChildViewById]). */
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
