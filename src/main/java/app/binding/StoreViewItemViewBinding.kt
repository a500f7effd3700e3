/*
 * Inflates one store-page item card, adds it to a parent if asked, and hands the root plus nine
 * required children to the constructor; the card view is found under the id clContainer but
 * exposed as group.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of an item card of the store page's grid (layout store_view_item_view): the card
 * ([group]), its cover ([logo]) and stock label ([stockIcon]), the store ([labelView]), the item's
 * name ([actionView]), pickup window ([subtitleView]), price ([extra]) and distance ([titleView]).
 */
class StoreViewItemViewBinding(
    private val rootView: FrameLayout,
    val group: ConstraintLayout,
    val logo: ImageView,
    val stockIcon: TextView,
    val panel: LinearLayout,
    val labelView: TextView,
    val actionView: TextView,
    val subtitleView: TextView,
    val extra: TextView,
    val titleView: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The parent, when given, only supplies layout params to the inflated root; with
         * attachToParent true and a null parent nothing is attached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StoreViewItemViewBinding {
            val root = inflater.inflate(R.layout.store_view_item_view, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Lookups happen after the optional attach; a missing child throws a
            // NullPointerException naming its resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments follow the constructor's order, so each id lands in the parameter at its
            // position, such as panel in the LinearLayout field panel.
            return StoreViewItemViewBinding(
                root, find(R.id.clContainer), find(R.id.logo), find(R.id.stockIcon), find(R.id.panel), find(R.id.labelView),
                find(R.id.actionView), find(R.id.subtitleView), find(R.id.extra), find(R.id.titleView)
            )
        }
    }
}
