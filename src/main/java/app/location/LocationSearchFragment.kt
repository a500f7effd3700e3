/*
 * The sheet's text changes go to MultiActionConsumer kind 2, and a picked place or device fix goes
 * to kind 3 on the view model with cameraTarget as its consumer. That consumer moves the camera
 * and renames the top bar. Markers are redrawn whenever the camera settles, using the picker's
 * marker locations filtered to the visible bounds. The binding lives from onCreateView to
 * onDestroyView, so callbacks that may fire later read it through safe calls. The map stays null
 * until getMapAsync answers, and camera and marker calls are skipped until then.
 */
package app.location

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.LocationSearchBinding
import app.checkout.MultiActionConsumer
import app.order4.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.CameraUpdate
import hd.ItemPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.DimensionUtils
import kotlin.math.roundToInt

/**
 * The location picker's view, shown by its page [viewFragment] (LocationPickerActivity): the map
 * with the business locations, and over it a sheet to search a place (what is typed goes through
 * MultiActionConsumer kind 2), pick a found place or the device's location (kind 3 saves it), and
 * set the search radius.
 */
class LocationSearchFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; only onViewCreated asserts it non-null,
     * because every other reader may run after the view is gone.
     */
    var binding: LocationSearchBinding? = null

    /** The sheet's behaviour: the search runs while it is expanded. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The names of the found places in the sheet's list. */
    var searchAdapter: ArrayAdapter<String>? = null

    /** The found places, in the list's order. */
    private var addresses: List<SearchLocation> = emptyList()

    /**
     * Assigned once in onMapReady; while it is null, camera moves and marker updates do nothing.
     */
    private var map: GoogleMap? = null

    /** The page that shows this view and holds the picker's state. */
    val viewFragment: LocationPickerActivity
        get() = requireActivity() as LocationPickerActivity

    /**
     * Nothing in this class sets the map back to null, so once true this stays true for the
     * fragment's life.
     */
    val isMapReady: Boolean
        get() = map != null

    /** The part of the map in sight; null until the map is ready. */
    val bounds: LatLngBounds?
        get() = map?.projection?.visibleRegion?.latLngBounds

    /**
     * Resolved through the activity on every read, so it throws (requireActivity) if read while
     * the fragment is detached; useDeviceLocation copies it to a local for its later callbacks.
     */
    private val fetcher: LocationFetcher
        get() = viewFragment.viewModel.locationPickerStoreManager.locationSource()

    /** Asks for the location permission; with it, the device's location is used. */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) useDeviceLocation()
    }

    /**
     * Keeps the binding for the other callbacks before returning its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LocationSearchBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has just set the binding, so the assertion holds during this call.
        val binding = binding!!
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.sheet)
        // A growable ArrayList backs the adapter because setAddresses and SearchTouchListener
        // clear and refill it; an ArrayAdapter over a fixed-size list would throw on add.
        searchAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        binding.addressList.adapter = searchAdapter
        // The clicked position indexes addresses, which setAddresses fills in the same order as
        // the adapter's names.
        binding.addressList.setOnItemClickListener { _, _, position, _ -> pickPlace(addresses[position]) }
        // Touching the search field opens the sheet, where the search runs.
        binding.stampThreeView.setOnFocusChangeListener { _, focused ->
            if (focused) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // A click while the field already has focus raises no focus change, so the click opens the
        // sheet as well.
        binding.stampThreeView.setOnClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        // Each edit builds a new kind-2 MultiActionConsumer with this fragment and the binding and
        // hands it the field's Editable.
        binding.stampThreeView.doAfterTextChanged { MultiActionConsumer(this, 2, binding).accept(it) }
        // Goes through the same permission and settings checks as the permission result does.
        binding.myLocationButton.setOnClickListener { useDeviceLocation() }

        // The stored radius is clamped to the slider's range because the slider rejects an
        // out-of-range value; with a range of 1 to 30, a stored 50 shows as 30.
        binding.radiusSlider.value = DimensionUtils.getSearchRadius().coerceIn(binding.radiusSlider.valueFrom, binding.radiusSlider.valueTo)
        // The listener below is added after the value is set, so the label is filled once by hand
        // or it would stay blank until the first drag.
        showRadius(binding.radiusSlider.value)
        binding.radiusSlider.addOnChangeListener { _, value, _ -> showRadius(value) }
        // Saves with the slider's value at the moment of the click.
        binding.btnSave.setOnClickListener { viewFragment.saveSearchLocation(binding.radiusSlider.value) }

        // Shows the stored location label until a pick or fix replaces it.
        binding.tvLocationName.text = AppSettings2.selectedLocation()
        setHintForList(R.string.location_picker_hint_for_list)

        // After recreation the child fragment manager has restored the map fragment, so it is
        // reused; otherwise one is added with commitNow so it is attached before getMapAsync is
        // called.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().also { childFragmentManager.beginTransaction().add(R.id.mapContainer, it).commitNow() }
        mapFragment.getMapAsync { onMapReady(it) }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        // Must be set before showMarkers, since setMarkerOnMap returns at once while map is null.
        map = googleMap
        // The markers follow the part of the map in sight.
        googleMap.setOnCameraIdleListener { showMarkers() }
        // The first idle event comes only after a camera move, so the markers for the opening view
        // are drawn here.
        showMarkers()
        // The map opens on the search location as chosen (the device's, refreshed, or a picked place).
        lifecycleScope.launch {
            // A failure or a null location leaves the camera at its default position.
            val location = runCatching { fetcher.currentLocationAction() }.getOrNull() ?: return@launch
            moveCamera(CameraUpdate(location))
        }
    }

    private fun showMarkers() {
        val picker = viewFragment
        // The bounds are null only before the map is ready; here they come from the map's current
        // projection.
        setMarkerOnMap(picker.viewModel.getLocationsInBounds(picker.markerLocations, bounds))
    }

    /** The camera target of a chosen location: the map moves onto it and the top bar names it. */
    private val cameraTarget = Consumer<Any?> { update ->
        moveCamera(update as CameraUpdate)
        // By this point the caller has already stored the new label in AppSettings2, so the bar
        // reads it back after the move.
        binding?.tvLocationName?.text = AppSettings2.selectedLocation()
    }

    private fun moveCamera(update: CameraUpdate) {
        // Every chosen location is shown at the same zoom level, 13.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(update.location.toLatLng(), 13f))
    }

    /** Makes [place] the search location, and closes the list. */
    private fun pickPlace(place: SearchLocation) {
        // A search result without coordinates is ignored, and the sheet stays open.
        val location = place.location ?: return
        // Both settings are written before the kind-3 consumer runs, so cameraTarget reads the new
        // label.
        AppSettings2.setSelectedLocation("Selected location")
        AppSettings2.setAddress(place.name)
        MultiActionConsumer(viewFragment.viewModel, 3, cameraTarget).accept(LatLngInfo(location.latitude, location.longitude))
        // The bar shows the place's own name rather than the generic label stored above.
        binding?.tvLocationName?.text = place.name
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Makes the device's location the search location, once a fix is had; without the permission
     * it is asked for, and with location off the system's settings dialog shows.
     */
    private fun useDeviceLocation() {
        // The getter reads the activity on every call, so one instance is captured for the lambdas
        // that run after the fix arrives.
        val fetcher = fetcher
        if (!fetcher.canUseLocation()) {
            // Both permissions are asked for; the result callback comes back here when either one
            // is granted.
            if (!requireContext().hasLocationPermission()) {
                permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            } else {
                // With permission present, canUseLocation fails only on other grounds, so the
                // system's location settings request is shown.
                viewFragment.viewModel.locationPickerStoreManager.requestLocationSettings(requireActivity())
            }
            return
        }
        // The kind-3 consumer saves the fix on the view model and hands this lambda the resulting
        // CameraUpdate.
        val found = MultiActionConsumer(viewFragment.viewModel, 3, Consumer<Any?> { update ->
            val location = (update as CameraUpdate).location
            // Written before cameraTarget runs, so the bar shows this label.
            AppSettings2.setSelectedLocation("Your location")
            // Names the place by the backend's reverse lookup.
            fetcher.updateLocation(ItemPosition(location.latitude, location.longitude))
            cameraTarget.accept(update)
        })
        val none = Runnable { Toast.makeText(requireContext(), R.string.location_picker_no_location_found, Toast.LENGTH_SHORT).show() }
        // The fix is loaded on the IO dispatcher; loadAndUpdateAction reports through found on
        // success and through none when no location is had.
        lifecycleScope.launch(Dispatchers.IO) { fetcher.loadAndUpdateAction(true, found, none) }
    }

    private fun showRadius(radiusKm: Float) {
        // The slider's value is rounded for display: 12.6 km shows as 13.
        binding?.tvRadius?.text = getString(R.string.location_picker_radius, radiusKm.roundToInt())
    }

    /** Shows the names of [places] in the list. */
    fun setAddresses(places: List<SearchLocation>) {
        // Replaced before the adapter so click positions always index the list the adapter shows.
        addresses = places
        searchAdapter?.run {
            clear()
            // Null names become empty rows rather than being dropped, which would shift the
            // positions that index addresses.
            addAll(places.map { it.name.orEmpty() })
        }
    }

    /** Shows the status line in place of the list (see [setHintForList]), or hides it. */
    fun showLoading(show: Boolean) {
        // Uses the same view that setHintForList writes its text into.
        binding?.tvHintForList?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showList(show: Boolean) {
        // Hides or shows only the list; the hint line is toggled separately by showLoading.
        binding?.addressList?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setHintForList(@StringRes hint: Int) {
        // Takes a string resource id, so it resolves against the current configuration.
        binding?.tvHintForList?.setText(hint)
    }

    /** Marks [positions] on the map, in place of the marks before. */
    fun setMarkerOnMap(positions: List<LatLng>) {
        // Before the map is ready the positions are dropped; onMapReady draws them afterwards
        // through showMarkers.
        val map = map ?: return
        // GoogleMap.clear removes every marker and overlay, so only the given positions remain.
        map.clear()
        positions.forEach { map.addMarker(MarkerOptions().position(it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that nothing reads the binding once the view is gone.
        binding = null
    }
}
