/*
 * Handles the browse map's one-argument callbacks, picked by the kind passed at construction: load
 * errors, cluster and marker taps, map readiness and button clicks. The map-ready branch is the
 * setup path. It stores the map, builds the cluster adapter and renderer, feeds them the
 * fragment's pending items and registers the view model observers. It then configures the map and
 * attaches the click actions that run branches 1 and 2. Those branches move the camera or sync the
 * list with the tapped marker, reading and writing fragment state such as hasPendingRefresh,
 * clusterRenderer and userLocation.
 */
package app.browse.map

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.Manifest
import android.content.pm.PackageManager
import android.os.RemoteException
import android.view.View
import app.listeners.ReviewAndMapListeners
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.AnimationCallbacks
import app.browse.BrowseFragment
import clustering.Cluster
import clustering.ClusterItem
import clustering.ClusterItemImpl
import clustering.ClusterManagerAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.ui3.AlertDialogBuilder
import app.ui3.description
import app.ui3.negativeText
import app.ui3.positiveText
import app.ui3.title
import states.GenericError
import states.NetworkErrorType
import maps.wrapper.MapController
import kotlinx.coroutines.launch
import mapcore.MapAdapter
import app.navigation.NavigationHelper.Companion.openLocationPicker
import renderer.ClusterRenderer
import app.order4.AppSettings2 as AppSettings
import util.isPickupAvailable
import app.utils.isTablet
import util.logError
import app.ui3.description
import app.ui3.negativeText
import app.ui3.positiveText
import app.ui3.title

/**
 * Each branch casts the argument to the type it expects, so a wrong argument throws
 * ClassCastException. Branches end by returning Unit, except the cluster branch, which returns
 * true, and the marker branch, which returns false.
 */
class BrowseOneArgAction(val outer: BrowseMapFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(anyArg: Any?): Any? {
        when (kind) {
            0 -> {
                val error = anyArg as Throwable
                val context = outer.requireContext()
                // Tablets show the generic error and log the throwable; other devices show the
                // network error without logging.
                if (context.isTablet()) {
                    outer.showErrorState(GenericError)
                    logError(null, error)
                } else {
                    outer.showErrorState(NetworkErrorType)
                }
            }
            1 -> {
                val cluster = anyArg as Cluster
                val clusterManagerAdapter = outer.clusterManagerAdapter
                // The bounds grow to cover every item in the tapped cluster, so the camera zooms
                // until all of them fit inside a 100-pixel padding.
                val builder = LatLngBounds.builder()
                cluster.delegate.items
                    .map { (it as ClusterItemImpl).item }
                    .forEach {
                        val position = it.position
                        builder.include(LatLng(position.lat, position.lng))
                    }
                val bounds = builder.build()
                try {
                    clusterManagerAdapter.mapController.googleMap
                        .animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            2 -> {
                val clusterItem = anyArg as ClusterItem
                // Marks a pending refresh; the kind 5 BrowseZeroArgAction passed to renderItem
                // below sets it again and shows the list.
                outer.hasPendingRefresh = true
                val item = clusterItem as Item
                val clusterRenderer = outer.clusterRenderer
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property clusterRenderer has not been initialized"
                    )
                // The marker is drawn in the "many" state only when pickup is available and at
                // least one item remains; zero available items, or no pickup, gives "no".
                clusterRenderer.renderItem(
                    item,
                    if (item.isPickupAvailable() && item.itemsAvailable > 0) "many" else "no",
                    BrowseZeroArgAction(outer, 5)
                )
                val adapter = outer.adapter
                // Each adapter entry is a list of items, and index ends as the last entry holding
                // the tapped item's id. For example, entries [[A,B],[C],[B]] with B tapped give 2.
                // When no entry matches, index stays -1 and the scroll is skipped.
                var index = -1
                adapter.items.forEachIndexed { i, any ->
                    @Suppress("UNCHECKED_CAST")
                    val items = any as List<Item>
                    val containsItem = items.any { it.information.itemId == item.information.itemId }
                    if (containsItem) index = i
                }
                if (index > -1) outer.binding!!.recyclerView.scrollToPosition(index)
                val b = outer.binding!!
                // A hidden list fades in over 250 ms: the start listener zeroes its alpha and
                // shows it, and the end listener clears the favourite flag. A visible list goes
                // straight to showList.
                if (!b.recyclerView.isVisible) {
                    b.recyclerView.animate()
                        .alpha(1f)
                        .setDuration(250)
                        .setListener(
                            AnimationCallbacks(
                                onStart = BrowseAnimatorListener(outer, 5),
                                onEnd = BrowseAnimatorListener(outer, 6)
                            )
                        )
                } else {
                    outer.showList()
                }
                outer.browseViewModel.trackEvent(
                    AnalyticsEvent.ACTION_DOT_CLICKED,
                    null
                )
                // Returns false where the cluster branch returns true.
                return false
            }
            3 -> {
                val googleMap = anyArg as MapAdapter
                // Stored first because the cluster adapter below is built from this same map, cast
                // to MapController; the cast throws if the adapter is of another type.
                outer.mapAdapter = googleMap
                val context = outer.requireContext()
                val clusterManagerAdapter = ClusterManagerAdapter(
                    context,
                    outer.mapAdapter as MapController
                )
                outer.clusterManagerAdapter = clusterManagerAdapter
                // The renderer gets a lambda, so it reads currentZoom each time it asks rather
                // than the zoom at construction.
                val clusterRenderer = ClusterRenderer(
                    clusterManagerAdapter.context,
                    clusterManagerAdapter.mapController.googleMap,
                    clusterManagerAdapter.clusterManager,
                    outer.isAdded
                ) { outer.currentZoom }
                outer.clusterRenderer = clusterRenderer
                // The renderer is attached before initialize, and the pending items are set and
                // reclustered before showItems is called with the same items.
                outer.clusterManagerAdapter.setRenderer(clusterRenderer)
                outer.clusterManagerAdapter.initialize()
                val pendingItems = outer.pendingItems
                outer.clusterManagerAdapter.setItems(pendingItems)
                outer.clusterManagerAdapter.clusterManager.recluster()
                outer.showItems(pendingItems, false)
                // These observers are tied to viewLifecycleOwner, so LiveData drops them when the
                // fragment's view is destroyed.
                outer.browseViewModel.quaternaryFlow.observe(
                    outer.viewLifecycleOwner,
                    outer.markerClickListener
                )
                outer.browseViewModel.isRefreshing.observe(
                    outer.viewLifecycleOwner,
                    outer.cameraMoveListener
                )
                outer.browseViewModel.errorLiveData.observe(
                    outer.viewLifecycleOwner,
                    outer.itemClickHandler
                )
                outer.browseViewModel.isFavourite.observe(
                    outer.viewLifecycleOwner,
                    outer.cameraIdleListener
                )
                // Loading is cleared here only when the view model's data is not stale; otherwise
                // it stays on.
                if (!outer.browseViewModel.isStale()) {
                    outer.setLoading(false)
                }
                val mapController = outer.mapAdapter as MapController
                mapController.applyMapStyle(outer.requireContext())
                val map = mapController.googleMap

                // Map options are written through the map and its UI settings
                try {
                    // Each option write is a separate binder transaction. A RemoteException is
                    // rethrown unchecked, so a failed write aborts the rest of this setup.
                    // The returned value is discarded.
                    map.isIndoorEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                mapController.configureMap()
                try {
                    map.uiSettings.isZoomControlsEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    map.uiSettings.isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    map.uiSettings.isTiltGesturesEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    map.uiSettings.isRotateGesturesEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                val hasLocationPermission = ContextCompat.checkSelfPermission(
                    outer.requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                try {
                    // True only when fine location is granted, and false otherwise.
                    map.isMyLocationEnabled = hasLocationPermission
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Map moves recluster the markers, and map idle records the zoom, updates the
                // overlay radius and shows the location layout (kinds 3 and 4 of
                // BrowseZeroArgAction).
                mapController.setOnMapMoveListener(BrowseZeroArgAction(outer, 3))
                mapController.setOnMapIdleListener(BrowseZeroArgAction(outer, 4))

                val clusterAdapter = outer.clusterManagerAdapter
                // Sets the camera idle listener directly on the map that the cluster adapter
                // wraps.
                clusterAdapter.mapController.googleMap.setOnCameraIdleListener(ReviewAndMapListeners(14, clusterAdapter))

                outer.browseOverlay?.setMap(outer.mapAdapter)
                // Cluster taps run kind 1 (zoom to fit), and single-marker taps run kind 2 (select
                // in the list).
                outer.clusterManagerAdapter.setOnClusterClickListener(
                    BrowseOneArgAction(
                        outer,
                        1
                    )
                )
                outer.clusterManagerAdapter.setOnClusterItemClickListener(
                    BrowseOneArgAction(
                        outer,
                        2
                    )
                )
                val userLocation = outer.userLocation
                // Without a cached location, one is fetched in a coroutine launched on the
                // fragment and applied once it arrives; a null result leaves the map location
                // unchanged. A cached location is applied at once.
                if (userLocation == null) {
                    outer.launch {
                        outer.userLocation = LocationUtils.getLocation()
                        val location = outer.userLocation
                        if (location != null) outer.updateUserLocation(location, false)
                    }
                } else {
                    outer.updateUserLocation(userLocation, false)
                }
                // Ends setup by clearing isRefreshing, which reaches the cameraMoveListener
                // observer registered above.
                outer.browseViewModel.isRefreshing.setValue(false)
            }
            4 -> {
                val getView = anyArg as View
                // Only when the stored location name is exactly "Your location" must the user
                // confirm first. The dialog's positive button runs kind 9, which tracks WAS_GPS as
                // true and updates the bounds; the negative button has no action set.
                if (AppSettings.getLocationName() == "Your location") {
                    AlertDialogBuilder(outer.requireActivity())
                        .apply {
                            title = R.string.browse_alert_change_location_title
                            description = R.string.browse_alert_change_location_message
                            positiveText = R.string.browse_alert_change_location_positive_btn
                            positiveBtnAction = BrowseZeroArgAction(outer, 9)
                            negativeText = R.string.browse_alert_change_location_negative_btn
                        }
                        .show()
                } else {
                    // For any other location name, the bounds update runs at once and is tracked
                    // with WAS_GPS as false.
                    outer.browseViewModel.trackEvent(
                        AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP,
                        mapOf(AnalyticsParam.WAS_GPS to false)
                    )
                    outer.updateMapBounds()
                }
            }
            5 -> {
                anyArg as View
                outer.setLoading(true)
            }
            6 -> {
                anyArg as View
                // Loading is shown only on tablets; on other devices this click does nothing.
                if (outer.requireContext().isTablet() == true) {
                    outer.setLoading(true)
                }
            }
            7 -> {
                anyArg as View
                // Filters are reset only when the parent fragment is a BrowseFragment; any other
                // parent, or none, makes this a no-op.
                val parentFragment = outer.parentFragment
                (parentFragment as? BrowseFragment)?.resetFilters()
            }
            else -> {
                // Every kind above 7, and any negative kind, opens the location picker.
                anyArg as View
                openLocationPicker(outer.requireActivity())
            }
        }
        return Unit
    }
}
