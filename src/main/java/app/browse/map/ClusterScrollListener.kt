/*
 * When the carousel settles, matches its first fully visible card to an item in
 * fragment.pendingItems by itemId, selects that item's marker and animates the camera to it.
 */
package app.browse.map

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.ViewExtensions
import utils.DimensionUtils

/** Syncs map marker focus when the user scrolls the map-result carousel. */
internal class ClusterScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: BrowseMapFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        // A negative position means no card is fully visible.
        if (first < 0) return
        with(fragment) {
            val center = pendingItems
                .filter { it.information.itemId == adapter.items[first][0].information.itemId }
            if (!ViewExtensions.isNotNullOrEmpty(center)) return
            clusterRenderer.selectMarker(
                center[0],
                if (DimensionUtils.isPurchasable(center[0]) && center[0].itemsAvailable > 0) "many" else "no",
            ) { runOnDrawEnd() }
            // Camera callbacks clear mapPadding and re-enable refresh; a camera failure is
            // printed, not rethrown.
            try {
                mapAdapter.animateCamera(
                    center[0].itemPosition, null,
                    { mapPadding = null },
                    { isRefreshEnabled = true },
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
