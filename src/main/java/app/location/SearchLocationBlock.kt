/*
 * Wraps one place search as a suspend function value so it can be passed where a coroutine block
 * is expected.
 */
package app.location

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block that searches the places matching [request] for the location picker
 * (searchLocationAction: the results or the error land in [viewModel]'s live data).
 */
class SearchLocationAction(
    private val viewModel: LocationPickerViewModel,
    private val request: LocationRequest,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all the work happens in searchLocationAction.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.searchLocationAction(request)
}
