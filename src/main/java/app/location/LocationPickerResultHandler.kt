/*
 * Routes one asynchronous result into the location picker, choosing by kind. Kind 0 treats the
 * result as a SearchLocationResponse and fills the address list, and kind 1 treats it as a list of
 * LatLngInfo marker locations. Any other kind treats it as a Throwable to show as an error. The
 * handler reads and writes the picker's view, viewModel, query, noResultsShown and
 * markerLocations, so those must be ready before it is invoked.
 */
package app.location

import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

class LocationPickerResultHandler(
    private val picker: BrowseMapFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val fragment = picker
        when (kind) {
            0 -> {
                val searchResponse = result as SearchLocationResponse?
                searchResponse ?: return
                val locationPickerView = fragment.view

                // A response without locations counts as no results.
                val locations = searchResponse.locations.orEmpty()
                locationPickerView.setAddresses(locations)

                val noResults = locations.isEmpty()
                if (noResults) {
                    // noResultsShown makes the empty-result UI run once per run of empty
                    // responses, and a later non-empty response clears it; for example, an empty
                    // response with query "" shows the plain list hint, and a second empty one
                    // changes nothing.
                    if (!fragment.noResultsShown) {
                        locationPickerView.showLoading(true)
                        locationPickerView.showList(false)
                        fragment.noResultsShown = true
                        if (fragment.query.isNotEmpty()) {
                            locationPickerView.setHintForList(R.string.location_picker_no_search_result_found_for_list)
                        } else {
                            locationPickerView.setHintForList(R.string.location_picker_hint_for_list)
                        }
                    }
                } else {
                    locationPickerView.showLoading(false)
                    locationPickerView.showList(true)
                    fragment.noResultsShown = false
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val latLngInfos = result as List<LatLngInfo>?
                latLngInfos ?: return
                // Stored even while the map is not ready, so the latest locations stay on the
                // picker; markers are placed only once isMapReady is true.
                fragment.markerLocations = latLngInfos

                val locationPickerView = fragment.view
                if (locationPickerView.isMapReady) {
                    val locationPickerPageModel = fragment.viewModel
                    val latLngInfoList = fragment.markerLocations
                    val latLngBounds = fragment.view.bounds
                    // Only the locations inside the visible map area get markers
                    val markerLatLngList = locationPickerPageModel.getLocationsInBounds(latLngInfoList, latLngBounds)
                    fragment.view.setMarkerOnMap(markerLatLngList)
                }
            }

            else -> {
                val t = result as Throwable?
                if (fragment.context != null) {
                    // The error is shown only when the picker has a context.
                    val context = fragment.requireContext()
                    DimensionUtils.showError(context, t!!)
                }
            }
        }
    }
}

/** The location picker whose results this handler shows, as the handler names it. */
typealias BrowseMapFragment = LocationPickerActivity
