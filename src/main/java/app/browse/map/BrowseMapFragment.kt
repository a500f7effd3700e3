/*
 * Keeps the map, the offers carousel and the camera in step around one search location held in
 * userLocation: updateUserLocation sets it and moves the camera, updateMapBounds replaces it with
 * the map's centre, and fetchMapItems resets the pending offers and markers and starts a page-1
 * load. Results come back through the view model's LiveData observers registered in onViewCreated.
 * The map view's lifecycle is forwarded by hand from the fragment's callbacks, and onDestroyView
 * drops the holder, map and binding so later calls fall through their null checks.
 */
package app.browse.map

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.BrowseMapBinding
import app.browse.coroutine.locationItems
import app.injection.InjectableFragment
import app.navigation.FavoritesHelper
import app.ui3.LoadingDialog
import app.utils.isTablet
import app.widgets.SubItemActionListener
import app.zenmelix.ZenmeLixBottomSheet
import browse.adapters.ItemListAdapter
import clustering.ClusterManagerAdapter
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import geo.LatLngBounds2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapcore.MapAdapter
import maps.wrapper.MapController
import maps.wrapper.MapViewHolder
import renderer.ClusterRenderer
import states.ApiError
import uievents.ValueHolder
import utils.DimensionUtils
import kotlin.coroutines.CoroutineContext

/**
 * The Browse tab's map page (the first commit's map code joined): the offers around the search location
 * (BrowseViewModel.locationItems, with the applied filters) become markers, clustered by the cluster manager, with the
 * area outside the search radius masked ([BrowseMapObserver] kind 0); a tapped marker opens the carousel of the offers
 * at each place ([ItemListAdapter]), scrolled to its own, and a card opens the offer, or the store's preview when it
 * has several. Map setup runs once Play services hand out the map ([BrowseOneArgAction] kind 3); where they are
 * missing (Robolectric) the map view shows their notice instead, and the page still loads the offers for the markers
 * and the carousel.
 */
class BrowseMapFragment : InjectableFragment(3), SubItemActionListener, CoroutineScope {

    /**
     * Coroutines launched through this scope use the fragment's lifecycleScope, so they run until
     * the fragment itself is destroyed, not just its view.
     */
    override val coroutineContext: CoroutineContext get() = lifecycleScope.coroutineContext

    /**
     * Set in onCreateView and cleared in onDestroyView; methods reach views through ?. calls, so
     * they do nothing while it is null.
     */
    var binding: BrowseMapBinding? = null

    val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * Kept as the Lazy delegate itself, so the filters view model is resolved only when value is
     * first read.
     */
    val filtersViewModel: Lazy<FiltersViewModel> = activityViewModels()

    /**
     * Created in onViewCreated and given the fragment's lifecycle calls; null outside the view's
     * lifetime.
     */
    private var mapViewHolder: MapViewHolder? = null

    /** The map view (Play services' MapView), over which the loading dialog shows. */
    val mapView: View? get() = mapViewHolder?.mapView

    /** The map once it is ready (a [MapController]); null before. */
    var mapAdapter: MapAdapter? = null

    /**
     * fetchMapItems reads these only when the map is a MapController; reading either before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var clusterManagerAdapter: ClusterManagerAdapter
    lateinit var clusterRenderer: ClusterRenderer

    /** The carousel of the offers, one card per place. */
    val adapter = ItemListAdapter(this)

    /** The offers loaded for the markers since the last search. */
    val pendingItems = ArrayList<Item>()

    /** Set when a new search starts: its first offers go to the cluster manager. */
    var hasFetchedItems = false

    /** Whether the carousel is shown (or about to be). */
    var hasPendingRefresh = false

    /** Whether the carousel's container is slid up while offers load. */
    var isLoadingMore = false

    var isRefreshEnabled = true

    /** The camera padding of a running animation; cleared when it ends. */
    var mapPadding: Int? = null

    var currentZoom = 0f

    /** The search radius (km), read once a search's offers arrive. */
    var searchRadiusKm: Float? = null

    /** The search location; fetched when the offers arrive. */
    var userLocation: LatLngInfo? = null

    /** The start location the last location update made. */
    private var startLocation: Location? = null

    /** The stored location the offers were last reloaded for on resume. */
    private var resumedLocation: LatLngInfo? = null

    /** The map bounds the offers were loaded for; null before the map is ready. */
    var currentBounds: LatLngBounds2? = null

    /** The number of columns the page's lists take (2 on tablets). */
    val columnCount: Int get() = if (requireContext().isTablet()) 2 else 1

    /** How far the carousel's container slides while offers load. */
    val topOffsetPx: Float get() = DimensionUtils.dpToPx(TOP_OFFSET_DP).toFloat()

    /** The map's loading dialog, made on first use ([BrowseZeroArgAction] kind 10). */
    val lifecycleCleanup: Lazy<LoadingDialog> = lazy { BrowseZeroArgAction(this, 10).invoke() as LoadingDialog }

    /** The search-area overlay over the map. */
    val browseOverlay: BrowseOverlay? get() = binding?.browseOverlay

    /**
     * Both listeners are built with the fragment, before any map exists; their behaviour is chosen
     * by the kind number inside BrowseMapObserver.
     */
    internal val markerClickListener = BrowseMapObserver(this, 0)
    internal val cameraMoveListener = BrowseMapObserver(this, 2)
    /**
     * Unwraps the ValueHolder and hands its value to action kind 0.
     */
    val itemClickHandler = Observer<ValueHolder> { BrowseOneArgAction(this, 0).invoke(it.value) }
    /**
     * Only true resets the renderer's markers and false is ignored; clusterRenderer is read
     * without a guard, so this must fire only after it has been assigned.
     */
    val cameraIdleListener = Observer<Boolean> { hidden -> if (hidden) clusterRenderer.resetMarkers() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BrowseMapBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The map view is created in code, added to its container, then given onCreate with the
        // bundle saved under MAP_STATE, so it can restore what onSaveInstanceState stored; a first
        // start passes null.
        val holder = MapViewHolder(requireContext())
        mapViewHolder = holder
        binding.mapViewContainer.addView(holder.mapView)
        holder.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        // Runs once the map is ready: action kind 3 sets the map up and must leave mapAdapter as a
        // MapController, because the next line casts it unchecked; a tap on the map then hides the
        // carousel.
        holder.getMapAsync2 { map ->
            BrowseOneArgAction(this, 3).invoke(map)
            (mapAdapter as MapController).map.setOnMapClickListener { hideList() }
        }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // PagerSnapHelper makes each fling settle on a single card; the scroll listener receives
        // the same layout manager the list uses.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(ClusterScrollListener(layoutManager, this))
        binding.locationLayout.setOnClickListener { BrowseOneArgAction(this, 4).invoke(it) }

        // Until the map is ready the offers only fill the carousel; then BrowseMapObserver kind 0 takes them.
        browseViewModel.quaternaryFlow.observe(viewLifecycleOwner) { items ->
            setLoading(false)
            if (mapAdapter == null) {
                pendingItems.clear()
                @Suppress("UNCHECKED_CAST")
                pendingItems.addAll(items as List<Item>)
                showItems(pendingItems, true)
            }
        }
        browseViewModel.errorLiveData.observe(viewLifecycleOwner) { setLoading(false) }
        // Every filter change launches its own refresh in the fragment's scope, so changes in
        // quick succession each start one.
        browseViewModel.filtersRepository.filterChanges.observe(viewLifecycleOwner) { launch { LocationRefresher(this@BrowseMapFragment).refresh() } }
    }

    override fun onStart() {
        super.onStart()
        // The map view needs the host's lifecycle forwarded: start and resume after the fragment's
        // super calls, pause before them, destroy in onDestroyView.
        mapViewHolder?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapViewHolder?.onResume()
        // Shown after a minute or more, or with another search location: the offers load again around it.
        val storedLocation = LocationUtils.getLocation()
        // resumedLocation is updated before launching, so a later resume with the same stored
        // location and fresh data skips the reload; update and refresh share one coroutine, so the
        // refresh starts only after the update finishes.
        if (browseViewModel.isStale() || storedLocation != resumedLocation) {
            resumedLocation = storedLocation
            launch {
                LastLocationUpdater(this@BrowseMapFragment).update()
                LocationRefresher(this@BrowseMapFragment).refresh()
            }
        }
    }

    override fun onPause() {
        mapViewHolder?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view's own state goes into a nested bundle under MAP_STATE, which onViewCreated
        // hands back to it; nothing is saved once the view is gone.
        mapViewHolder?.let { outState.putBundle(MAP_STATE, Bundle().also(it::onSaveInstanceState)) }
    }

    override fun onDestroyView() {
        // isInitialized avoids building the loading dialog only to hide it.
        if (lifecycleCleanup.isInitialized()) lifecycleCleanup.value.hide()
        mapViewHolder?.onDestroy()
        // Nulling the holder, map and binding makes later map callbacks and helpers return early
        // through their null checks.
        mapViewHolder = null
        mapAdapter = null
        binding = null
        super.onDestroyView()
    }

    /** Shows the page's progress while its offers load. */
    fun setLoading(loading: Boolean) {
        binding?.loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Tells the analytics that the map is shown, with the filters it shows the offers with. */
    fun sendFilterAnalytics() {
        // Filters are read at call time, so the event reports whatever is applied when the map is
        // shown.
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

    /** The search location (null when there is none). */
    suspend fun fetchUserLocation(): LatLngInfo? =
        browseViewModel.locationManager.fetchLocation()?.takeIf { it != LatLngInfo(0.0, 0.0) }

    /** Loads the offers around [userLocation] (first page) with the applied filters; the markers start anew. */
    fun fetchMapItems() {
        // Without a search location nothing loads and the progress is left as it was.
        val location = userLocation ?: return
        setLoading(true)
        hideErrorView()
        // State resets before the request: pending offers are emptied, and hasFetchedItems marks
        // the next results as a new search.
        pendingItems.clear()
        hasFetchedItems = true
        (mapAdapter as? MapController)?.let {
            // Cluster state is cleared only once the map is a MapController, so the lateinit
            // cluster fields are never read before the map is set up.
            clusterManagerAdapter.setItems(emptyList())
            clusterRenderer.clearMarkers()
        }
        // The load runs in the view model's scope, so it outlives this fragment's view; its radius
        // comes from DimensionUtils, not searchRadiusKm, and the page is always 1.
        browseViewModel.viewModelScope.launch {
            locationItems(browseViewModel, location, DimensionUtils.getSearchRadius().toDouble(), 1)
        }
    }

    /** Searches around the map's centre ("Search this area"). */
    fun updateMapBounds() {
        val map = mapAdapter ?: return
        // The map's current camera target becomes the search location, so the new search centres
        // on the visible area.
        val target = map.getTarget()
        userLocation = LatLngInfo(target.latitude, target.longitude)
        binding?.locationLayout?.visibility = View.GONE
        fetchMapItems()
    }

    /** Points the map at [location] (animated unless [animate] is false) and redraws the search radius. */
    fun updateUserLocation(location: LatLngInfo, animate: Boolean) {
        // userLocation is stored first, so a later fetchMapItems uses the new place even when the
        // map is not ready and the camera steps return early.
        userLocation = location
        refreshUserMarker(location, animate)
        drawSearchRadius(location)
    }

    /** Centres the map on [location] at the search radius's zoom. */
    fun refreshUserMarker(location: LatLngInfo?, animate: Boolean) {
        val controller = mapAdapter as? MapController ?: return
        if (location == null) return
        // The radius is searchRadiusKm once a search has set it, else the default. Example: 5 km
        // gives 5 × 2000 / 500 = 20, log2 20 ≈ 4.32, zoom ≈ 11.68; 0.25 km gives exactly 16, and
        // each doubling of the radius zooms out one level.
        val zoom = zoomFor((searchRadiusKm ?: DimensionUtils.getSearchRadius()).toDouble())
        val position = hd.ItemPosition(location.latitude, location.longitude)
        // The animation gets no-op finish and cancel callbacks; currentZoom is recorded either
        // way, even if the animation is later cancelled.
        if (animate) controller.animateCamera(position, zoom, {}, {})
        else controller.moveCamera(geo.CameraTarget(location), zoom)
        currentZoom = zoom
    }

    /** Shows the whole search radius around [location] and remembers the bounds the offers were loaded for. */
    fun drawSearchRadius(location: LatLngInfo?) {
        if (location == null) return
        val radiusKm = (searchRadiusKm ?: DimensionUtils.getSearchRadius()).toDouble()
        // Kilometres become degrees through the mean Earth radius of 6371 km, and longitude
        // degrees are widened by 1/cos(latitude). Example: 10 km is 0.0899° of latitude, and at
        // latitude 60° (cos 0.5) it is 0.180° of longitude; near the poles the longitude span
        // grows without bound.
        val latDelta = Math.toDegrees(radiusKm / 6371.0)
        val lngDelta = latDelta / Math.cos(Math.toRadians(location.latitude))
        val bounds = LatLngBounds2(
            LatLngInfo(location.latitude - latDelta, location.longitude - lngDelta),
            LatLngInfo(location.latitude + latDelta, location.longitude + lngDelta)
        )
        // The bounds are stored even when no map is ready; the camera move is then skipped by the
        // ?. call.
        currentBounds = bounds
        mapAdapter?.moveCameraToBounds(bounds, null, null)
    }

    /** A new start location (the search location's). */
    fun createStartLocation(): Location = Location("").also { startLocation = it }

    /** The carousel shows [items], one card per place; [keepPosition] keeps its scroll position. */
    fun showItems(items: List<Item>, keepPosition: Boolean) {
        // The adapter gets its own copy, so fetchMapItems clearing pendingItems does not empty the
        // list on screen.
        adapter.setItems(ArrayList(items))
        if (!keepPosition) binding?.recyclerView?.scrollToPosition(0)
    }

    /** Shows the carousel. */
    fun showList() {
        val recyclerView = binding?.recyclerView ?: return
        // Alpha is set back to 1 because hideList fades it to 0.
        recyclerView.alpha = 1f
        recyclerView.visibility = View.VISIBLE
        browseViewModel.isFavourite.setValue(false)
    }

    /** Fades the carousel out; the selected marker is drawn as the others again. */
    fun hideList() {
        val recyclerView = binding?.recyclerView ?: return
        // Returns when the carousel is not visible, so repeated map taps do not restart the fade;
        // the end listener, action kind 0, runs after the 250 ms fade.
        if (recyclerView.visibility != View.VISIBLE) return
        recyclerView.animate().alpha(0f).setDuration(250)
            .setListener(app.ui.AnimationCallbacks().apply { onEnd = BrowseAnimatorListener(this@BrowseMapFragment, 0) })
    }

    /** The marker selection has been drawn: nothing more to do while the carousel follows it. */
    fun runOnDrawEnd() {
        hasPendingRefresh = true
    }

    /** Shows [error] in the page's place. */
    fun showErrorState(error: ApiError) {
        setLoading(false)
        binding?.errorView?.apply {
            showError(error)
            visibility = View.VISIBLE
        }
    }

    fun hideErrorView() {
        binding?.errorView?.visibility = View.GONE
    }

    /** Opens [item]'s screen. */
    fun openItemDetails(item: Item) {
        FavoritesHelper.startItemActivity(
            "com.app.tgtg.activities.itemview.ItemViewActivity", requireActivity(), item.information.itemId, null,
            "BROWSE", "Map", "Screen_Map", "MAP"
        )
    }

    /** Opens the preview sheet of [item]'s store. */
    fun showZenmeLix(item: Item) {
        // An item without a store id opens nothing.
        val storeId = item.store.storeId ?: return
        ZenmeLixBottomSheet().apply {
            // The sheet receives the store id and the Screen_Map origin as arguments and is shown
            // on the parent fragment manager.
            arguments = bundleOf("storeId" to storeId, "openedFrom" to "Screen_Map")
        }.show(parentFragmentManager, "ZenmeLixFragment")
    }

    /** A card of one store: its offer opens, or the store's preview when it has several. */
    override fun onItemClick(context: Context, items: List<Item>) {
        // More than one item on the card opens the preview of the first item's store, exactly one
        // opens that offer, and an empty list does nothing.
        if (items.size > 1) showZenmeLix(items[0]) else if (items.isNotEmpty()) openItemDetails(items[0])
    }

    /** A card of several stores' "more stores": lists them with their offer counts. */
    override fun onMoreStoresClick(context: Context, title: String, items: List<Pair<String, String>>) {
        // Each pair is shown as its second value followed by its first in brackets, so ("3",
        // "Bakery") becomes "Bakery (3)"; the null listener gives the rows no action of their own.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.map { "${it.second} (${it.first})" }.toTypedArray(), null)
            .show()
    }

    /** The zoom level at which a circle of [radiusKm] fills about the map's width. */
    private fun zoomFor(radiusKm: Double): Float = (16 - Math.log(radiusKm * 2000 / 500) / Math.log(2.0)).toFloat()

    private companion object {
        const val MAP_STATE = "browse_map_state"
        const val TOP_OFFSET_DP = 120
    }
}

/** The page's map moves its camera ([MapController.animateCamera]), as ClusterScrollListener calls it. */
fun MapAdapter?.animateCamera(latLng: hd.ItemPosition, zoom: Float?, onFinishCallback: () -> Unit, onCancelCallback: () -> Unit) =
    (this as MapController).animateCamera(latLng, zoom, onFinishCallback, onCancelCallback)
