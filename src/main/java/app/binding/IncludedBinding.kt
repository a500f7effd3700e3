/*
 * Keeps an included layout's root view as a binding with no child views.
 */
package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a layout included in another one, by its root view. */
class IncludedBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
