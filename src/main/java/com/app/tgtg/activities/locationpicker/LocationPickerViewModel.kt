/*
 * Keeps the location picker's state in three LiveData that the activity observes, and offers two
 * helpers. saveLocation writes the chosen coordinates to AppSettings2. getLocationsInBounds picks
 * out the map positions that lie inside the visible bounds.
 */
package com.app.tgtg.activities.locationpicker

import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.continuations.LocationRepository
import app.continuations.UserRepository
import app.order4.AppSettings2
import app.order4.LocationSettingsHelper
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The location picker's state: the business locations shown on its map
 * (app.location.loadLocationsAction), the places found for a search (searchLocationAction), and the
 * search location the user settles on ([saveLocation]).
 */
class LocationPickerViewModel(
    val locationRepository: LocationRepository,
    val userRepository: UserRepository,
    val locationPickerStoreManager: LocationSettingsHelper,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The business locations, once loaded. */
    val _loading = MutableLiveData<List<StoreLocation>>()

    /** The places found for the last search. */
    val _selectedLocation = MutableLiveData<SearchLocationResponse>()

    /** Why the last search failed. */
    val _errorMessage = MutableLiveData<Throwable>()

    /** Makes [location] the search location of the offer lists. */
    fun saveLocation(location: LatLngInfo) {
        AppSettings2.lastLatitude = location.latitude
        AppSettings2.lastLongitude = location.longitude
    }

    /** The [locations] inside [bounds], as map positions; none without bounds. */
    fun getLocationsInBounds(locations: List<LatLngInfo>, bounds: LatLngBounds?): List<LatLng> {
        // Null bounds return an empty list without converting anything.
        bounds ?: return emptyList()
        // Converts every location first, then keeps those the bounds contain: of points at
        // latitude 10 and 50, with bounds spanning latitude 0 to 20, only the first remains.
        return locations.map { it.toLatLng() }.filter { bounds.contains(it) }
    }
}
