/*
 * Builds the map page's binding. inflate creates the FrameLayout root against the given parent
 * without attaching it, finds the map container, overlay, location and sort bars, loading layout,
 * carousel, error view and spinner, and returns them. itemsRecyclerView is a second name for
 * recyclerView.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.browse.map.BrowseOverlay
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** The views of browse_map.xml, the Browse tab's map page. */
class BrowseMapBinding(
    private val rootView: FrameLayout,
    val mapViewContainer: FrameLayout,
    val browseOverlay: BrowseOverlay,
    val locationLayout: View,
    val sortBar: View,
    val loadingLayout: FrameLayout,
    /** The carousel of the offers at the markers. */
    val recyclerView: RecyclerView,
    val errorView: GenericErrorView,
    val loadingView: ProgressBar,
) : ViewBinding {

    /** The carousel (the loading observer's name for it). */
    val itemsRecyclerView: RecyclerView get() = recyclerView

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): BrowseMapBinding {
            // The parent only supplies layout params. There is no attach option, so the caller
            // must add getRoot itself.
            val root = inflater.inflate(R.layout.browse_map, parent, false)
            // loadingView is filled from the mapLoadingView id, the one field whose id differs
            // from its name.
            return BrowseMapBinding(
                root as FrameLayout, root.findViewById(R.id.mapViewContainer), root.findViewById(R.id.browseOverlay),
                root.findViewById(R.id.locationLayout), root.findViewById(R.id.sortBar), root.findViewById(R.id.loadingLayout),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.errorView), root.findViewById(R.id.mapLoadingView)
            )
        }
    }
}
