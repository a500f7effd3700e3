/*
 * Fetches location info; a non-null result is stored and published as the loading value.
 */
package app.location

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel

internal suspend fun LocationPickerViewModel.loadLocationsAction() {
    locationRepository.fetchLocationInfo()?.let {
        locationPickerStoreManager.locations = it
        _loading.value = it
    }
}
