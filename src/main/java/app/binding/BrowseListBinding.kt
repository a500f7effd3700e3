/*
 * Serves two layouts through one class. bindPickupRow wraps an existing pickup row as variant 0,
 * and inflate builds the Browse list page as variant 1. The typed getters cast the shared generic
 * views, so they hold only for variant 1, and errorView is searched afresh in the root on every
 * read.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * A binding shared by several small layouts, like [ItemBinding]; [layoutVariant] tells which. Variant
 * 0 is the pickup row of the offer screen (layout item_view_pickup_row): its icon ([primaryView]),
 * the pickup window ([secondaryView]) and its label ([labelView]). Variant 1 is the Browse tab's list of offers
 * (layout browse_list): pulled down to reload ([swipeRefreshLayout], [primaryView]), its rows ([rvListItems],
 * [secondaryView]) and its error state ([errorView], titled by [labelView]).
 */
class BrowseListBinding(
    private val rootLayout: ConstraintLayout,
    val primaryView: View,
    val secondaryView: View,
    val labelView: TextView,
    val layoutVariant: Int,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    /** Variant 1: the list's pull-to-reload layout. */
    val swipeRefreshLayout: SwipeRefreshLayout get() = primaryView as SwipeRefreshLayout

    /** Variant 1: the list of offers. */
    val rvListItems: RecyclerView get() = secondaryView as RecyclerView

    /** Variant 1: the error state shown in the list's place. */
    val errorView: GenericErrorView get() = rootLayout.findViewById(R.id.errorView)

    companion object {
        /** The binding of an included pickup row. */
        @JvmStatic
        fun bindPickupRow(view: View): BrowseListBinding {
            // The row is not inflated here. Lookups search below the given view, which must itself
            // be a ConstraintLayout or the cast below throws.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Variant 0 stores the icon in primaryView, for example, so reading swipeRefreshLayout
            // on this binding fails its cast.
            return BrowseListBinding(view as ConstraintLayout, find(R.id.ivPickupIcon), find(R.id.tvPickupWindow), find(R.id.tvPickupLabel), 0)
        }

        /** Inflates browse_list.xml, the Browse tab's list page (variant 1). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrowseListBinding {
            val view = inflater.inflate(R.layout.browse_list, parent, false)
            // Added before the lookups. With a null parent nothing is attached, and the page is
            // still returned.
            if (attachToParent) parent?.addView(view)
            // These lookups use findViewById, which searches the root as well as its children. The
            // errorTitle view fills labelView.
            return BrowseListBinding(view as ConstraintLayout, view.findViewById(R.id.swipeRefreshLayout), view.findViewById(R.id.rvListItems),
                view.findViewById(R.id.errorTitle), 1)
        }
    }
}
