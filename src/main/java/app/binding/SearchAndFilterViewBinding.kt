/*
 * Holds the search box and filter icon as the caller found them, adding only a second name for the
 * icon.
 */
package app.binding

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** The views of search_and_filter_view.xml: the search box and the filter button's icon. */
class SearchAndFilterViewBinding(private val rootView: View, val searchBox: EditText, val filterIcon: AppCompatImageView) : ViewBinding {
    /**
     * The root is whatever view the caller passed, typed only as View.
     */
    override fun getRoot(): View = rootView

    /** [filterIcon] by the name the filter button's click (app.ui3.ClickDispatcher kind 0) hands on. */
    val filtersBox get() = filterIcon
}
