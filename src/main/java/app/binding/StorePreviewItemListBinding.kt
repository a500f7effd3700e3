/*
 * Binds an existing item row of the store preview sheet: bind casts the given view to the row's
 * LinearLayout and finds seven required children, throwing on the first one missing.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of an item row of the store preview sheet (layout store_preview_item_list): the section
 * header above the row ([titleView]), the cover [image], the item's name ([actionView]), pickup
 * window ([subtitleView]), price ([extra]), stock label ([labelView]) and the divider under it ([panel]).
 */
class StorePreviewItemListBinding(
    private val rootView: LinearLayout,
    val titleView: TextView,
    val image: ImageView,
    val actionView: TextView,
    val subtitleView: TextView,
    val extra: TextView,
    val labelView: TextView,
    val panel: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view is the row itself, not a parent; it must be a LinearLayout or the cast throws
         * ClassCastException.
         */
        fun bind(view: View): StorePreviewItemListBinding {
            // A missing child throws a NullPointerException naming its resource, so a built
            // binding never holds a null view.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return StorePreviewItemListBinding(
                view as LinearLayout, find(R.id.titleView), find(R.id.image), find(R.id.actionView),
                find(R.id.subtitleView), find(R.id.extra), find(R.id.labelView), find(R.id.panel)
            )
        }
    }
}
