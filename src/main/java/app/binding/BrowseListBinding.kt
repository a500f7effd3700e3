package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** The views of browse_list.xml: the Browse tab's list of offers, pulled down to reload, and its error state. */
class BrowseListBinding private constructor(private val rootView: View) : ViewBinding {
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val rvListItems: RecyclerView = rootView.findViewById(R.id.rvListItems)
    val errorView: GenericErrorView = rootView.findViewById(R.id.errorView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BrowseListBinding(inflater.inflate(R.layout.browse_list, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
