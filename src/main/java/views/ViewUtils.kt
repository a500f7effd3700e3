package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups of the hand-written binding classes. */
object ViewUtils {

    /** The view with [id] under [rootView], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
