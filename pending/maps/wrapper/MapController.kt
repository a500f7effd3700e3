package maps.wrapper

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.location.Location
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import com.app.tgtg.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import ef.l0_2
import geo.LatLngBounds2
import gh.k_2
import app.ui.callbacks.y0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import lh.t_2
import mapcore.ItemPosition
import mapcore.MapAdapter
import nh.i_2
import strings.StringUtils
import util.ViewExtensions
import app.holder.w_2
import app.order4.z_2

public class MapController public constructor(googleMap: w_2) : MapAdapter {
  public val googleMap: w_2 = googleMap

  public val circles: LinkedHashMap<String, nh.b_2> = LinkedHashMap()

  public var delegate: i_2? = null

  @JvmField
  public var zoom: Float

  /**
   * The zoom is read once here so getZoom has a value even before the first camera-idle event.
   */
  init {
    zoom = googleMap.p().zoom
    // Keeps the cached zoom in sync whenever the camera becomes idle
    googleMap.G(MapRunnable(1, this))
  }

  /**
   * A new Location is built on each read from the current camera target; it carries no provider
   * name.
   */
  public final override val targetLocation: Location
    get() {
      return Location("").apply { 
        this.setLongitude(this@MapController.googleMap.p().target.longitude)
        this.setLatitude(this@MapController.googleMap.p().target.latitude)
      }
    }

  public fun animateCamera(
    latLng: ItemPosition,
    zoom: Float?,
    onFinishCallback: () -> Unit,
    onCancelCallback: () -> Unit
  ) {
    val map: w_2 = this.googleMap
    // With a zoom the update both centres and zooms; without one, only the target changes and the
    // current zoom is kept.
    if (zoom != null) {
      map.h(l0_2.U(LatLng(latLng.latitude, latLng.longitude), zoom), DelayedDialogRunnable(onFinishCallback, onCancelCallback, 0))
    } else {
      val target: LatLng = LatLng(latLng.latitude, latLng.longitude)
      val cameraUpdate: xg.a_2
      try {
        val factory: bh.a_2 = l0_2.i
        z_2.H(factory, "CameraUpdateFactory is not initialized")
        val data: Parcel = factory.d()
        gh.e_2.c(data, target)
        // The reply carries a binder for the camera update, which is wrapped before the reply is
        // recycled.
        val reply: Parcel = factory.c(data, 8)
        cameraUpdate = xg.b_2.L(reply.readStrongBinder())
        reply.recycle()
        z_2.I(cameraUpdate)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      val callback: DelayedDialogRunnable = DelayedDialogRunnable(onFinishCallback, onCancelCallback, 1)
      try {
        val mapDelegate: bh.a_2 = map.c as mh.k_2
        val cancelableCallback: lh.k_2 = lh.k_2(callback)
        val data: Parcel = mapDelegate.d()
        gh.e_2.d(data, cameraUpdate)
        gh.e_2.d(data, cancelableCallback)
        mapDelegate.K(data, 6)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  public override fun getCircleZoomLevel(circleId: String): Float {
    var zoom: Float = this.googleMap.p().zoom
    val so: nh.b_2? = this.circles.get(circleId)
    if (so != null) {
      val radius: Double
      try {
        val circleDelegate: bh.a_2 = so.a as gh.i_2
        val reply: Parcel = circleDelegate.c(circleDelegate.d(), 6)
        radius = reply.readDouble()
        reply.recycle()
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
      // Derive a zoom level from the circle's radius
      zoom = (16 - Math.log(radius * 2 / 500) / Math.log(2.0)).toFloat()
    }
    return zoom
  }

  public override fun moveCameraToBounds(bounds: LatLngBounds2, padding: Int?, animationDuration: Int?) {
    // Padding and duration are used only when both are given; if either is null the bounds are
    // applied without them.
    val cameraUpdate: bl.c_2 = if (padding != null && animationDuration != null) {
      l0_2.T(bounds.toLatLngBounds(), padding.toInt(), animationDuration.toInt(), 0)
    } else {
      l0_2.S(bounds.toLatLngBounds(), 0)
    }
    this.googleMap.g(cameraUpdate)
  }

  public override fun disableTraffic() {
    val uiSettings: y0_2 = this.googleMap.u()
    try {
      val settingsDelegate: bh.a_2 = uiSettings.c as mh.h_2
      val data: Parcel = settingsDelegate.d()
      data.writeInt(0)
      settingsDelegate.K(data, 8)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public override fun applyMapStyle(context: Context) {
    val styleOptions: nh.e_2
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
        // Both streams are closed even when a read fails, and closing errors are ignored.
        ViewExtensions.closeQuietly(raw)
        ViewExtensions.closeQuietly(result)
      }
      // The style resource is read fully into memory and decoded as UTF-8 before it is handed to
      // the map.
      val jsonStyle: String = result.toString("UTF-8")
      styleOptions = nh.e_2(jsonStyle)
    } catch (e: IOException) {
      // A read failure is rethrown as a missing-resource error, so callers see one exception type.
      throw Resources.NotFoundException(StringUtils.concat("Failed to read resource 2131951619: ", e.toString()))
    }
    try {
      val mapDelegate: bh.a_2 = this.googleMap.c as mh.k_2
      val data: Parcel = mapDelegate.d()
      gh.e_2.c(data, styleOptions)
      val reply: Parcel = mapDelegate.c(data, 91)
      // The returned status is read to consume the reply but is not checked.
      reply.readInt()
      reply.recycle()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public override fun screenToLatLng(point: Point): ItemPosition {
    val projection: m7.c_2 = this.googleMap.s()
    val latLng: LatLng
    try {
      val projectionDelegate: bh.a_2 = projection.c as mh.g_2
      val pointWrapper: xg.b_2 = xg.b_2(point)
      val data: Parcel = projectionDelegate.d()
      gh.e_2.d(data, pointWrapper)
      val reply: Parcel = projectionDelegate.c(data, 1)
      latLng = gh.e_2.a(reply, LatLng.CREATOR) as LatLng
      reply.recycle()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return ItemPosition(latLng.latitude, latLng.longitude)
  }

  public override fun getZoom(): Float {
    // The cached zoom is refreshed from the map only on the main thread; other threads get the
    // last value stored by the constructor, the idle runnable or an earlier main-thread call.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      this.zoom = this.googleMap.p().zoom
    }
    return this.zoom
  }

  public override fun addCircle(position: ItemPosition, radius: Double, color: Int): String {
    val circleOptions: nh.c_2 = nh.c_2()
    circleOptions.b = LatLng(position.latitude, position.longitude)
    circleOptions.c = radius
    circleOptions.e = color
    val circle: nh.b_2
    val circleDelegate: k_2?
    try {
      // addCircle on the map delegate
      val mapDelegate: bh.a_2 = this.googleMap.c as mh.k_2
      val data: Parcel = mapDelegate.d()
      gh.e_2.c(data, circleOptions)
      val reply: Parcel = mapDelegate.c(data, 35)
      val binder: IBinder? = reply.readStrongBinder()
      val createdDelegate: k_2?
      if (binder == null) {
        createdDelegate = null
      } else {
        // A local interface is used directly when the delegate lives in this process; otherwise
        // the binder is wrapped in a proxy.
        val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate")
        createdDelegate = if (localInterface is k_2) localInterface else gh.i_2(binder)
      }
      reply.recycle()
      circle = nh.b_2(createdDelegate)
      circleDelegate = circle.a
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    val storedId: String
    try {
      // getId on the circle delegate
      val idDelegate: bh.a_2 = circleDelegate as gh.i_2
      val reply: Parcel = idDelegate.c(idDelegate.d(), 2)
      // A null id from the delegate throws here, before the circle is stored in the map.
      storedId = reply.readString()!!
      reply.recycle()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    // The circle is stored under the id the delegate reports, so getCircleZoomLevel and
    // removeCircle must be passed that same id, which is what this method returns.
    circles.put(storedId, circle)
    val circleId: String
    try {
      val idDelegate: bh.a_2 = circleDelegate as gh.i_2
      val reply: Parcel = idDelegate.c(idDelegate.d(), 2)
      circleId = reply.readString()!!
      reply.recycle()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
    return circleId
  }

  public override fun removeCircle(circleId: String) {
    val circle: nh.b_2? = this.circles.get(circleId)
    // An unknown id is not an error: nothing is sent to the map, and the remove below has no
    // effect.
    if (circle != null) {
      try {
        val circleDelegate: bh.a_2 = circle.a as gh.i_2
        circleDelegate.K(circleDelegate.d(), 1)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
    this.circles.remove(circleId)
  }

  public override fun getTarget(): ItemPosition {
    val target: LatLng = this.googleMap.p().target
    return ItemPosition(target.latitude, target.longitude)
  }

  /**
   * A null function is still wrapped and registered.
   */
  public override fun setOnCameraIdleListener(function: (() -> Unit)?) {
    val listener: IdleListener = IdleListener(function)
    try {
      val mapDelegate: bh.a_2 = this.googleMap.c as mh.k_2
      val listenerWrapper: t_2 = t_2(listener)
      val data: Parcel = mapDelegate.d()
      gh.e_2.d(data, listenerWrapper)
      mapDelegate.K(data, 97)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public override fun disableBuildings() {
    val uiSettings: y0_2 = this.googleMap.u()
    try {
      val settingsDelegate: bh.a_2 = uiSettings.c as mh.h_2
      val data: Parcel = settingsDelegate.d()
      data.writeInt(0)
      settingsDelegate.K(data, 18)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public companion object {
    @JvmStatic
    public fun LatLngBounds2.toLatLngBounds(): LatLngBounds {
      val bounds: nh.d_2 = nh.d_2()
      bounds.b(ViewExtensions.toLatLng(this.SouthwestCorner))
      bounds.b(ViewExtensions.toLatLng(this.NortheastCorner))
      return bounds.a()
    }
  }
}
