package maps.wrapper

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.os.StrictMode
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import mapcore.MapAdapter

public class MapViewHolder public constructor(context: Context) {
  public val mapView: MapView = MapView(context)

  public fun onDestroy() {
    this.mapView.onDestroy()
  }

  public fun onPause() {
    try {
      this.mapView.onPause()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public fun onStart() {
    try {
      this.mapView.onStart()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public fun onResume() {
    try {
      this.mapView.onResume()
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }

  public fun onCreate(savedInstanceState: Bundle?) {
    val view: MapView = this.mapView
    // The thread policy is relaxed only while the map is created and is always restored in
    // finally, even if creation throws.
    val old: StrictMode.ThreadPolicy = StrictMode.getThreadPolicy()
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(old)
        .permitAll()
        .build())
    try {
      // Without Play services the view shows their notice in place of the map.
      view.onCreate(savedInstanceState)
    } finally {
      StrictMode.setThreadPolicy(old)
    }
  }

  public fun getMapAsync2(callback: (Any) -> Unit) {
    val readyCallback: MapReadyCallback = MapReadyCallback(callback)
    val view: MapView = this.mapView
    // The call must be made on the main thread.
    // Queued until the map view delegate is created
    view.getMapAsync(readyCallback)
  }

  /** Hands [callback] the map, as a [MapController], once it is ready. */
  public fun getMapAsync(callback: (MapAdapter) -> Unit) {
    getMapAsync2 { callback(it as MapAdapter) }
  }

  public fun onSaveInstanceState(outState: Bundle) {
    try {
      this.mapView.onSaveInstanceState(outState)
    } catch (e: RemoteException) {
      throw RuntimeRemoteException(e)
    }
  }
}
