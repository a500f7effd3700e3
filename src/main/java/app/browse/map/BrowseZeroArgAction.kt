/*
 * Supplies the browse map fragment's zero-argument callbacks, one branch per kind fixed at
 * construction. They hide the overlay, report or record the zoom, recluster on map moves, mark a
 * pending refresh and show the list, clear the favourite flag, or track and apply a bounds update.
 * Most branches return Unit, while kind 2 returns the current zoom and unknown kinds return a new
 * LoadingDialog.
 */
package app.browse.map

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.core.view.isVisible
import app.ui3.LoadingDialog
import maps.wrapper.MapController
import ui.setViewVisible

class BrowseZeroArgAction(val outer: BrowseMapFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                outer.browseOverlay?.setViewVisible(false)
            }
            1 -> {
                outer.browseOverlay?.setViewVisible(false)
            }
            2 -> return outer.currentZoom
            3 -> {
                // Runs on every map move, so the markers regroup as the camera pans and zooms.
                outer.clusterManagerAdapter.clusterManager.cluster()
            }
            4 -> {
                // Reads the zoom once the map settles; the cast throws if the map adapter is not a
                // MapController.
                outer.currentZoom = (outer.mapAdapter as MapController).getZoom()
                outer.browseOverlay?.updateRadius()
                outer.binding!!.locationLayout.isVisible = true
            }
            5 -> {
                outer.hasPendingRefresh = true
                outer.showList()
            }
            6 -> {
                outer.hasPendingRefresh = true
                outer.showList()
            }
            7 -> {
                outer.browseViewModel.isFavourite.setValue(false)
            }
            8 -> {
                outer.browseViewModel.isFavourite.setValue(false)
            }
            9 -> {
                outer.browseViewModel.trackEvent(
                    AnalyticsEvent.ACTION_UPDATE_LOCATION_MAP,
                    mapOf(AnalyticsParam.WAS_GPS to true)
                )
                outer.updateMapBounds()
            }
            else -> return LoadingDialog(outer.requireContext())
        }
        return Unit
    }
}
