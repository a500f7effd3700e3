/*
 * Inflates the store-login screen and pairs its root with the toolbar's binding; it is not a
 * ViewBinding and exposes root as a plain property.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R

/** Binding of activity_store_login: the shared toolbar over the store-login graph's host. */
class StoreLoginBinding(val root: LinearLayout, val toolbar: ToolbarBinding) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StoreLoginBinding {
            // The cast needs the layout's root to be a LinearLayout, and no parent is given, so
            // the caller attaches it.
            val root = inflater.inflate(R.layout.activity_store_login, null, false) as LinearLayout
            return StoreLoginBinding(root, ToolbarBinding.bind(root.findViewById<View>(R.id.toolbar)))
        }
    }
}
