package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * A binding shared by several small layouts, like [ItemBinding]; [layoutVariant] tells which. Variant
 * 0 is the pickup row of the offer screen (layout item_view_pickup_row): its icon ([primaryView]),
 * the pickup window ([secondaryView]) and its label ([labelView]).
 */
class BrowseListBinding(
    private val rootLayout: ConstraintLayout,
    val primaryView: View,
    val secondaryView: View,
    val labelView: TextView,
    val layoutVariant: Int,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        /** The binding of an included pickup row. */
        @JvmStatic
        fun bindPickupRow(view: View): BrowseListBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return BrowseListBinding(view as ConstraintLayout, find(R.id.ivPickupIcon), find(R.id.tvPickupWindow), find(R.id.tvPickupLabel), 0)
        }
    }
}
