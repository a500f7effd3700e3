/*
 * Routes LiveData emissions by the constructor-fixed kind. For kind 0 it launches a coroutine that
 * caches the search radius and user location and masks the map outside a circle around the user;
 * without waiting for it, it either shows an empty state or appends the batch to
 * fragment.pendingItems and shows it. Kind 1 toggles the loading dialog; other kinds slide the
 * loading layout, with fragment.isLoadingMore holding the last state.
 */
package app.browse.map

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import filters.sheet.FilterFactory
import emptystate.ResetFiltersState as FilterEmptyState
import emptystate.NoResultsState as NoFilterState
import hd.ItemPosition
import kotlinx.coroutines.launch
import logging.DebugLogger
import maps.wrapper.MapController
import utils.DimensionUtils

/**
 * Observes LiveData sources in BrowseMapFragment, dispatching on [kind]:
 *  - 0 → newly loaded items: draws the search-area mask and updates the markers.
 *  - 1 → shows or hides the map loading dialog.
 *  - other → slides the item list container in or out.
 */
internal class BrowseMapObserver(
    private val fragment: BrowseMapFragment,
    private val kind: Int,
) : Observer<Any> {

    /**
     * Kind 1 shows the dialog only when showing is requested, the fragment is visible and
     * columnCount is 1, and hides it otherwise. Other kinds act only on a change of state, so a
     * repeated value does not restart the slide.
     */
    private fun applyVisibility(visible: Boolean) {
        when (kind) {
            1 -> {
                if (visible && fragment.isVisible && fragment.columnCount == 1) {
                    val dialog = fragment.lifecycleCleanup.value
                    dialog.show(fragment.mapView)
                } else {
                    fragment.lifecycleCleanup.value.hide()
                }
            }
            else -> {
                if (fragment.isLoadingMore != visible) {
                    // Animates translationY from its current value to -topOffsetPx when showing or
                    // +topOffsetPx when hiding, over 500 ms; auto-cancel stops a running animator
                    // on the same property when the state flips quickly.
                    ObjectAnimator.ofFloat(
                        fragment.binding?.loadingLayout,
                        "translationY",
                        if (visible) -fragment.topOffsetPx else fragment.topOffsetPx
                    ).apply { setAutoCancel(true); duration = 500 }.start()
                    if (visible) {
                        // Showing the loading layout also hides the results list; the hide branch
                        // does not restore it.
                        fragment.binding?.itemsRecyclerView?.alpha = 0f
                        fragment.binding?.itemsRecyclerView?.visibility = View.GONE
                    }
                    fragment.isLoadingMore = visible
                }
            }
        }
    }

    /**
     * The payload is an item list for kind 0 and a Boolean otherwise; a mismatch fails the cast.
     */
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val newItems = t as ArrayList<Item>
                try {
                    fragment.launch {
                        // Radius and location are fetched once and cached on the fragment; if no
                        // location is found, no mask is drawn.
                        if (fragment.searchRadiusKm == null)
                            fragment.searchRadiusKm = DimensionUtils.readSearchRadiusKm()
                        if (fragment.userLocation == null)
                            fragment.userLocation = fragment.fetchUserLocation()
                        if (fragment.userLocation != null) {
                            val mapAdapter = fragment.mapAdapter
                            val fillColor = ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.translucent_black_browse
                            )
                            // Corners sit 0.01 degrees inside the poles and the ±180 meridian; the
                            // sums are done in Float before widening, so they carry float
                            // rounding.
                            val north = (90 - 0.01f).toDouble()
                            val west = (-180 + 0.01f).toDouble()
                            val south = (-90 + 0.01f).toDouble()
                            val east = (180 - 0.01f).toDouble()
                            // Closed ring around the whole world; the search circle is cut out of it as a hole.
                            val outerBounds = listOf(
                                ItemPosition(north, west),
                                ItemPosition(0.0, west),
                                ItemPosition(south, west),
                                ItemPosition(south, 0.0),
                                ItemPosition(south, east),
                                ItemPosition(0.0, east),
                                ItemPosition(north, east),
                                ItemPosition(north, 0.0),
                                ItemPosition(north, west),
                            )
                            val location = fragment.userLocation!!
                            val radius = fragment.searchRadiusKm!!
                            // Kilometres to degrees on a sphere with the Earth's mean radius.
                            val latDelta = Math.toDegrees(radius.toInt() / 6371.0)
                            val latitude = location.latitude
                            // A degree of longitude shrinks with latitude, so the delta is divided
                            // by cos(latitude): at 60 degrees, 0.045 becomes 0.09, keeping the
                            // hole roughly circular on the ground.
                            val lngDelta = latDelta / Math.cos(Math.toRadians(latitude))
                            // Fifty points 7.2 degrees apart approximate the circle; unlike the
                            // outer ring, the first point is not repeated at the end.
                            val hole = ArrayList<ItemPosition>(50)
                            val step = 2 * Math.PI / 50
                            for (i in 0 until 50) {
                                val angle = i * step
                                // Sine drives latitude and cosine longitude, so angle 0 lies due
                                // east of the user.
                                hole.add(
                                    ItemPosition(
                                        Math.sin(angle) * latDelta + latitude,
                                        Math.cos(angle) * lngDelta + location.longitude,
                                    )
                                )
                            }
                            val controller = mapAdapter as MapController
                            val options = PolygonOptions()
                                .fillColor(fillColor)
                                .addAll(outerBounds.map { LatLng(it.latitude, it.longitude) })
                                .addHole(hole.map { LatLng(it.latitude, it.longitude) })
                                .strokeWidth(0f)
                            // Removing the previous polygon first leaves one mask on the map
                            // across repeated emissions.
                            controller.polygon?.remove()
                            controller.polygon = controller.map.addPolygon(options)
                        }
                        fragment.browseOverlay?.setRadius(
                            fragment.searchRadiusKm!!.toDouble()
                        )
                    }
                } catch (e: Throwable) {
                    DebugLogger.error("Exception Ignored: ${e.message}")
                }
                // The empty state needs both an empty accumulated list and an empty batch; an
                // empty batch after earlier results keeps them shown.
                if (fragment.pendingItems.isEmpty() && newItems.isEmpty()) {
                    val filterParams = fragment.filtersViewModel.value.filterState.filters
                    if (filterParams.isFilterApplied() || filterParams.isFilterModified()) {
                        fragment.showErrorState(FilterEmptyState(FilterFactory.FACTORY_10))
                    } else {
                        fragment.showErrorState(NoFilterState)
                    }
                    fragment.browseViewModel.isLoading.setValue(false)
                    fragment.clusterRenderer.clearMarkers()
                    (fragment.mapAdapter as MapController).map.clear()
                } else {
                    if (fragment.hasPendingRefresh) fragment.hideErrorView()
                    // One-shot flag: only the batch that arrives while it is set goes to the
                    // cluster manager and triggers a recluster.
                    if (fragment.hasFetchedItems) {
                        fragment.hasFetchedItems = false
                        fragment.clusterManagerAdapter.addItems(newItems)
                        fragment.clusterManagerAdapter.clusterManager.cluster()
                    }
                    // The whole accumulated list, not just this batch, is passed to showItems.
                    fragment.pendingItems.addAll(newItems)
                    fragment.showItems(fragment.pendingItems, true)
                    if (fragment.pendingItems.isNotEmpty() && fragment.currentBounds != null) {
                        // When none of the accumulated items lies inside the visible bounds, the
                        // search radius is drawn instead.
                        if (fragment.pendingItems.none { fragment.currentBounds?.contains(it.position) == true }) {
                            // Draws the search radius only when a location is known; the loading
                            // flag below is cleared either way.
                            val loc = fragment.userLocation
                            if (loc != null) fragment.drawSearchRadius(loc)
                        }
                    }
                    fragment.browseViewModel.isLoading.setValue(false)
                }
            }
            // Both kind 1 and other kinds reach applyVisibility, which branches on kind again.
            1 -> applyVisibility(t as Boolean)
            else -> applyVisibility(t as Boolean)
        }
    }
}
