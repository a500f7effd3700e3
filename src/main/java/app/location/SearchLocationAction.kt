/*
 * Requests locations for the request, publishing success as the selected location and failure as
 * the error message.
 */
package app.location

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest

internal suspend fun LocationPickerViewModel.searchLocationAction(request: LocationRequest) {
    locationRepository.requestLocations(request)
        .onSuccess { _selectedLocation.value = it }
        .onFailure { _errorMessage.value = it }
}
