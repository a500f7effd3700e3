/*
 * Lets screens move the camera, draw and remove circles and convert points without touching
 * Google's map types; circles are referred to by the ids that addCircle returns.
 */
package mapcore

import android.content.Context
import android.graphics.Point
import android.location.Location
import geo.CameraTarget
import geo.LatLngBounds2
import hd.ItemPosition

/** A map the app draws on (maps.wrapper.MapController over Google's map): its camera, circles, style and settings. */
interface MapAdapter {
    /** Where the camera points. */
    val targetLocation: Location

    /**
     * Takes an id returned by addCircle.
     */
    fun getCircleZoomLevel(circleId: String): Float

    fun moveCameraToBounds(bounds: LatLngBounds2, padding: Int?, animationDuration: Int?)

    fun moveCamera(target: CameraTarget, zoom: Float)

    fun disableTraffic()

    fun applyMapStyle(context: Context)

    /**
     * Converts a screen pixel point to the map position under it.
     */
    fun screenToLatLng(point: Point): ItemPosition

    fun getZoom(): Float

    /** Draws a circle and returns its id. */
    fun addCircle(position: ItemPosition, radius: Double, color: Int): String

    fun removeCircle(circleId: String)

    fun getTarget(): ItemPosition

    fun setOnCameraIdleListener(function: (() -> Unit)?)

    fun disableBuildings()
}
