/*
 * Builds the description module's binding. inflate creates the LinearLayout root against a
 * required parent and adds it only on request. It then finds the description text, its fade and
 * the expand button below the root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the offer screen's description module (layout item_view_description_module): the
 * description, the fade over its cut-off end and the button that shows it all.
 */
class DescriptionModuleBinding(
    private val rootView: LinearLayout,
    val descriptionText: TextView,
    val gradientView: View,
    val expandButton: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * parent is non-null here, unlike the other inflate methods. The root therefore always
         * gets layout params from it, and attaching needs no null check.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DescriptionModuleBinding {
            val root = inflater.inflate(R.layout.item_view_description_module, parent, false) as LinearLayout
            if (attachToParent) parent.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return DescriptionModuleBinding(root, find(R.id.descriptionText), find(R.id.gradientView), find(R.id.expandButton))
        }
    }
}
