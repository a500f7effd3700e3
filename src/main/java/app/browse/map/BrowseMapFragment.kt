package app.browse.map

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.injection.InjectableFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.browse.coroutine.locationItems
import app.navigation.FavoritesHelper
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import utils.DimensionUtils

/**
 * The Browse tab's map page: a Google map of the search location with the search radius drawn on it and a marker
 * for each offer around it (BrowseViewModel.locationItems, with the applied filters); a marker's window names the
 * offer and its store, and a tap on the window opens the offer. The offers load when the page is created, again when
 * it shows after a minute or more (BrowseViewModel.isStale) and when the filters change; the page shows its progress
 * bar meanwhile. Play services' map draws only where Google Play services are installed: elsewhere (Robolectric)
 * the map view shows Play services' notice instead and no map becomes ready, so no marker is drawn.
 */
class BrowseMapFragment : InjectableFragment(3) {

    private var mapView: MapView? = null
    private var loadingView: ProgressBar? = null
    private var map: GoogleMap? = null

    /** The search location of the offers shown. */
    private var searchLocation: LatLngInfo? = null

    private val browseViewModel: BrowseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.browse_map, container, false)
        mapView = view.findViewById(R.id.mapView)
        loadingView = view.findViewById(R.id.mapLoadingView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView!!.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        mapView!!.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnInfoWindowClickListener { marker -> (marker.tag as? Item)?.let { openItem(it) } }
            showItems()
        }
        browseViewModel.locationItems.value.observe(viewLifecycleOwner) {
            setLoading(false)
            showItems()
        }
        browseViewModel.errorLiveData.observe(viewLifecycleOwner) { setLoading(false) }
        browseViewModel.filtersRepository.filterChanges.observe(viewLifecycleOwner) { fetchMapItems() }
        fetchMapItems()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        if (browseViewModel.isStale()) fetchMapItems()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.let { outState.putBundle(MAP_STATE, Bundle().also(it::onSaveInstanceState)) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        loadingView = null
        map = null
        super.onDestroyView()
    }

    /** Shows the page's progress bar while its offers load. */
    fun setLoading(loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Tells the analytics that the map is shown, with the filters it shows the offers with. */
    fun sendFilterAnalytics() {
        val filters = browseViewModel.filtersRepository.currentFilters
        browseViewModel.trackEvent(
            AnalyticsEvent.SCREEN_MAP,
            mapOf(
                AnalyticsParam.HAS_SEARCH to filters.hasSearch(),
                AnalyticsParam.HAS_TIME_FILTER to filters.timeFilter.hasUserTimeFilter(),
                AnalyticsParam.SELECTED_CATEGORY to filters.category,
                AnalyticsParam.HIDE_SOLD_OUT to filters.hideSoldOut,
                AnalyticsParam.SELECTED_DIET_TYPE to filters.dietType
            )
        )
    }

    /** Loads the offers around the search location (first page) with the applied filters. */
    private fun fetchMapItems() {
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            val location = browseViewModel.locationManager.fetchLocation()
            if (location == null || location == LatLngInfo(0.0, 0.0)) {
                setLoading(false)
                return@launch
            }
            searchLocation = location
            browseViewModel.viewModelScope.launch {
                locationItems(browseViewModel, location, DimensionUtils.getSearchRadius().toDouble(), 1)
            }
        }
    }

    /** Centres the map on the search location with its radius, and puts a marker on each offer loaded. */
    private fun showItems() {
        val googleMap = map ?: return
        val location = searchLocation ?: return
        googleMap.clear()
        val center = LatLng(location.latitude, location.longitude)
        val radiusKm = DimensionUtils.getSearchRadius().toDouble()
        googleMap.addCircle(
            CircleOptions().center(center).radius(radiusKm * 1000)
                .strokeColor(ContextCompat.getColor(requireContext(), R.color.primary_30)).strokeWidth(2f)
        )
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomFor(radiusKm)))
        val items = (browseViewModel.locationItems.value.value as? List<*>).orEmpty().filterIsInstance<Item>()
        for (item in items) {
            val position = item.store.storeLocation.latLngInfo ?: continue
            googleMap.addMarker(
                MarkerOptions().position(LatLng(position.latitude, position.longitude))
                    .title(item.information.name ?: item.store.storeNameAndBranch)
                    .snippet(item.store.storeNameAndBranch)
            )?.tag = item
        }
    }

    /** The zoom level at which a circle of [radiusKm] fills about the map's width. */
    private fun zoomFor(radiusKm: Double): Float = (16 - Math.log(radiusKm * 2000 / 500) / Math.log(2.0)).toFloat()

    /** Opens [item]'s screen (named by class until the item screen, job 12, is in the build). */
    private fun openItem(item: Item) {
        FavoritesHelper.startItemActivity(
            "com.app.tgtg.activities.itemview.ItemViewActivity", requireActivity(), item.information.itemId, null,
            "BROWSE", "Map", "Screen_Map", "MAP"
        )
    }

    private companion object {
        const val MAP_STATE = "browse_map_state"
    }
}
