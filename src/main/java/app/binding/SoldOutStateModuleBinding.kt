/*
 * Inflates the sold-out module for a given parent, attaches it if asked, then finds its five
 * required children and throws if any is missing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the offer screen's sold-out module (layout item_view_sold_out_module): the sold-out
 * message and, under it, the prompt to make the store a favourite.
 */
class SoldOutStateModuleBinding(
    private val rootView: LinearLayout,
    val soldOutContainer: LinearLayout,
    val tvSoldOutTitle: TextView,
    val tvSoldOutText: TextView,
    val clSoldOutFavView: ConstraintLayout,
    val btnSoldOutFav: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The parent is non-null here, so the root always gets layout params from the container it
         * is meant for.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): SoldOutStateModuleBinding {
            val root = inflater.inflate(R.layout.item_view_sold_out_module, parent, false) as LinearLayout
            // Attaching comes before the lookups, so if a child is missing the exception is thrown
            // after the root is already in the parent.
            if (attachToParent) parent.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments follow the constructor's order; each find infers its view type from the
            // parameter it fills.
            return SoldOutStateModuleBinding(root, find(R.id.soldOutContainer), find(R.id.tvSoldOutTitle), find(R.id.tvSoldOutText),
                find(R.id.clSoldOutFavView), find(R.id.btnSoldOutFav))
        }
    }
}
