package views

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings

/** View lookups of the hand-written binding classes. */
object ViewUtils {

    /** The view with [id] under [rootView], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Gives the text view [view] the text appearance [style]. */
    @JvmStatic
    fun applyStyle(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)
}
