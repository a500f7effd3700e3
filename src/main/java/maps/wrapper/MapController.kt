/*
 * Wraps a GoogleMap behind MapAdapter, converting between ItemPosition, LatLngBounds2 or
 * CameraTarget and the map's LatLng types, and rethrowing RemoteException as
 * RuntimeRemoteException. Circles added through it are kept by id, so later zoom and removal calls
 * can find them. The zoom is cached at construction and refreshed by a MapRunnable idle listener
 * and by main-thread getZoom calls, so calls from other threads get the last value seen. The
 * public functions near the end forward to the adapter methods, or set map layers and listeners
 * directly.
 */
package maps.wrapper

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.location.Location
import android.os.Looper
import android.os.RemoteException
import com.app.tgtg.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import geo.LatLngBounds2
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.UiSettings
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import hd.ItemPosition
import mapcore.MapAdapter
import com.google.android.gms.maps.model.Polygon
import extensions.StringUtils
import extensions.ViewExtensions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import geo.CameraTarget

public class MapController public constructor(googleMap: GoogleMap) : MapAdapter {
  public val googleMap: GoogleMap = googleMap

  /**
   * Keyed by each Circle's own id, the same id that addCircle returns. removeCircle drops entries
   * and getCircleZoomLevel reads radii from here.
   */
  public val circles: LinkedHashMap<String, Circle> = LinkedHashMap()

  public var delegate: Polygon? = null

  /**
   * Written by the idle callback and by getZoom on the main thread, so it can lag the camera until
   * the next idle event.
   */
  @JvmField
  public var zoom: Float

  init {
    zoom = googleMap.cameraPosition.zoom
    // Keeps the cached zoom in sync whenever the camera becomes idle
    googleMap.setOnCameraIdleListener(MapRunnable(1, this))
  }

  /**
   * Builds a new Location with an empty provider name on every read; only the latitude and
   * longitude of the current camera target are set.
   */
  public final override val targetLocation: Location
    get() {
      return Location("").apply { 
        this.setLongitude(this@MapController.googleMap.cameraPosition.target.longitude)
        this.setLatitude(this@MapController.googleMap.cameraPosition.target.latitude)
      }
    }

  /**
   * With a zoom, animates to the point at that zoom. With a null zoom, animates only the centre,
   * so the current zoom is kept.
   */
  public fun animateCamera(
    latLng: ItemPosition,
    zoom: Float?,
    onFinishCallback: () -> Unit,
    onCancelCallback: () -> Unit
  ) {
    val map: GoogleMap = this.googleMap
    if (zoom != null) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), zoom), DelayedDialogRunnable(onFinishCallback, onCancelCallback, 0))
    } else {
      val target: LatLng = LatLng(latLng.latitude, latLng.longitude)
      val cameraUpdate: CameraUpdate
      try {
        cameraUpdate = CameraUpdateFactory.newLatLng(target)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      val callback: DelayedDialogRunnable = DelayedDialogRunnable(onFinishCallback, onCancelCallback, 1)
      try {
        map.animateCamera(cameraUpdate, callback)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  /**
   * Returns the current camera zoom when no circle has this id.
   */
  public override fun getCircleZoomLevel(circleId: String): Float {
    var zoom: Float = this.googleMap.cameraPosition.zoom
    val so: Circle? = this.circles.get(circleId)
    if (so != null) {
      // Example: radius 250 gives 250*2/500 = 1 and log2(1) = 0, so zoom is 16; radius 1000 gives
      // log2(4) = 2, so zoom is 14. Each doubling of the radius lowers the zoom by one, and a
      // radius of 0 gives positive infinity.
      val radius: Double
      try {
        radius = so.radius
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      // Derive a zoom level from the circle's radius
      zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
    }
    return zoom
  }

  /**
   * Animates only when both padding and duration are given, then returns early. If either is null,
   * the camera jumps at once with zero padding and the other value is ignored.
   */
  public override fun moveCameraToBounds(bounds: LatLngBounds2, padding: Int?, animationDuration: Int?) {
    val cameraUpdate: CameraUpdate = if (padding != null && animationDuration != null) {
      this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), padding.toInt()), animationDuration.toInt(), null)
      return
    } else {
      CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), 0)
    }
    this.googleMap.moveCamera(cameraUpdate)
  }

  /**
   * Turns off every touch gesture through UiSettings; the traffic layer is not changed here.
   */
  public override fun disableTraffic() {
    val uiSettings: UiSettings = this.googleMap.uiSettings
    try {
      uiSettings.setAllGesturesEnabled(false)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /**
   * Reads the raw style resource in 1024-byte chunks until read returns -1, then decodes the bytes
   * as UTF-8 JSON. An IOException is rethrown as Resources.NotFoundException carrying its text.
   */
  public override fun applyMapStyle(context: Context) {
    val styleOptions: MapStyleOptions
    try {
      val raw: InputStream = context.getResources().openRawResource(R.raw.map_style)
      val result: ByteArrayOutputStream = ByteArrayOutputStream()
      try {
        val buffer: ByteArray = ByteArray(1024)
        do {
          val length: Int = raw.read(buffer, 0, buffer.size)
          if (length == -1) break
          do {
            result.write(buffer, 0, length)
          } while (false)
        } while (true)} finally {
        ViewExtensions.closeQuietly(raw)
        ViewExtensions.closeQuietly(result)
      }
      // Runs after result has been passed to closeQuietly; a ByteArrayOutputStream keeps its bytes
      // after close.
      val jsonStyle: String = result.toString("UTF-8")
      styleOptions = MapStyleOptions(jsonStyle)
    } catch (e: IOException) {
      throw Resources.NotFoundException(StringUtils.concat("Failed to read resource 2131951619: ", e.toString()))
    }
    try {
      // The returned status is not checked.
      this.googleMap.setMapStyle(styleOptions)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /**
   * Uses the current projection, so the same pixel maps to a different position once the camera
   * moves.
   */
  public override fun screenToLatLng(point: Point): ItemPosition {
    val projection = this.googleMap.projection
    val latLng: LatLng
    try {
      latLng = projection.fromScreenLocation(point)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return ItemPosition(latLng.latitude, latLng.longitude)
  }

  public override fun getZoom(): Float {
    // Only the main thread reads the live camera. Other threads get the value last stored here or
    // by the idle listener.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.zoom = this.googleMap.cameraPosition.zoom
    }
    return this.zoom
  }

  /**
   * Only the stroke colour is set. The circle is stored under its own id, and that id is returned,
   * so removeCircle and getCircleZoomLevel accept it.
   */
  public override fun addCircle(position: ItemPosition, radius: Double, color: Int): String {
    val circleOptions: CircleOptions = CircleOptions()
    circleOptions.center(LatLng(position.latitude, position.longitude))
    circleOptions.radius(radius)
    circleOptions.strokeColor(color)
    val circle: Circle
    val circleDelegate: Circle?
    try {
      // addCircle on the map delegate
      circle = this.googleMap.addCircle(circleOptions)
      circleDelegate = circle
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    val storedId: String
    try {
      // getId on the circle delegate
      storedId = circleDelegate.id
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    circles.put(storedId, circle)
    val circleId: String
    try {
      circleId = circleDelegate.id
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return circleId
  }

  /**
   * An unknown id removes nothing from the map; the entry is dropped either way.
   */
  public override fun removeCircle(circleId: String) {
    val circle: Circle? = this.circles.get(circleId)
    if (circle != null) {
      try {
        circle.remove()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
    this.circles.remove(circleId)
  }

  public override fun getTarget(): ItemPosition {
    val target: LatLng = this.googleMap.cameraPosition.target
    return ItemPosition(target.latitude, target.longitude)
  }

  /**
   * The function is wrapped in IdleListener but registered as the camera move listener, replacing
   * any earlier one; setOnMapMoveListener depends on this.
   */
  public override fun setOnCameraIdleListener(function: (() -> Unit)?) {
    val listener: IdleListener = IdleListener(function)
    try {
      this.googleMap.setOnCameraMoveListener(listener)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public override fun disableBuildings() {
    val uiSettings: UiSettings = this.googleMap.uiSettings
    try {
      uiSettings.setMapToolbarEnabled(false)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  /** The map itself, for the calls this wrapper has no member for (markers, polygons, clear). */
  public val map: GoogleMap
    get() = googleMap

  /** The one polygon this map shows (the Browse map's mask around the search area). */
  public var polygon: Polygon?
    get() = delegate
    set(value) {
      delegate = value
    }

  public override fun moveCamera(target: CameraTarget, zoom: Float) {
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target.toLatLng(), zoom))
  }

  /** [applyMapStyle] (the store page's name for it). */
  public fun applyStyle(context: Context) {
    applyMapStyle(context)
  }

  /** A still map: no gestures ([disableTraffic]'s settings call). */
  public fun configureUiSettings() {
    disableTraffic()
  }

  /** No map toolbar over a tapped marker ([disableBuildings]'s settings call). */
  public fun configureCamera() {
    disableBuildings()
  }

  /** The Browse map's layers: no traffic, no 3D buildings. */
  public fun configureMap() {
    googleMap.isTrafficEnabled = false
    googleMap.isBuildingsEnabled = false
  }

  /** Runs [listener] while the camera moves. */
  public fun setOnMapMoveListener(listener: () -> Any?) {
    setOnCameraIdleListener { listener() }
  }

  /** Runs [listener] each time the camera comes to rest (replacing the zoom cache's listener). */
  public fun setOnMapIdleListener(listener: () -> Any?) {
    // Once this runs, the zoom field is refreshed only by getZoom on the main thread.
    googleMap.setOnCameraIdleListener(MapRunnable(0, listener))
  }

  public companion object {
    @JvmStatic
    public fun LatLngBounds2.toLatLngBounds(): LatLngBounds {
      val bounds: LatLngBounds.Builder = LatLngBounds.Builder()
      bounds.include(ViewExtensions.toLatLng(this.southWest))
      bounds.include(ViewExtensions.toLatLng(this.northEast))
      return bounds.build()
    }
  }
}
