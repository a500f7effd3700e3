package maps.wrapper

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.os.StrictMode
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import lh.l_2
import lh.m_2
import lh.n_2
import app.order4.z_2

public class MapViewHolder public constructor(context: Context) {
  public val mapView: MapView = MapView(context)

  public fun onDestroy() {
    val lifecycleDelegate: n_2 = this.mapView.b
    lifecycleDelegate.c(null, xg.d_2(lifecycleDelegate, 1))
  }

  public fun onPause() {
    val lifecycleDelegate: n_2 = this.mapView.b
    val viewDelegate: m_2? = lifecycleDelegate.a
    if (viewDelegate != null) {
      try {
        val remote: bh.a_2 = viewDelegate.b
        remote.K(remote.d(), 4)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      lifecycleDelegate.b(5)
    }
  }

  public fun onStart() {
    val lifecycleDelegate: n_2 = this.mapView.b
    val viewDelegate: m_2? = lifecycleDelegate.a
    if (viewDelegate != null) {
      try {
        val remote: bh.a_2 = viewDelegate.b
        remote.K(remote.d(), 5)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      lifecycleDelegate.b(1)
    }
  }

  public fun onResume() {
    // With no view delegate yet, resume does nothing, unlike start and pause, which fall back to
    // lifecycleDelegate.b.
    val viewDelegate: m_2? = this.mapView.b.a
    if (viewDelegate != null) {
      try {
        val remote: bh.a_2 = viewDelegate.b
        remote.K(remote.d(), 6)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    }
  }

  public fun onCreate(savedInstanceState: Bundle?) {
    val view: MapView = this.mapView
    val lifecycleDelegate: n_2 = view.b
    // The thread policy is relaxed only while the map is created and is always restored in
    // finally, even if creation throws.
    val old: StrictMode.ThreadPolicy = StrictMode.getThreadPolicy()
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(old)
        .permitAll()
        .build())
    try {
      lifecycleDelegate.c(savedInstanceState, xg.c_2(lifecycleDelegate, savedInstanceState))
      // If no view delegate was created, the holder's view is passed to n_2.a.
      if (lifecycleDelegate.a == null) {
        n_2.a(view)
      }
    } finally {
      StrictMode.setThreadPolicy(old)
    }
  }

  public fun getMapAsync2(callback: (Any) -> Unit) {
    val readyCallback: MapReadyCallback = MapReadyCallback(callback)
    val view: MapView = this.mapView
    // The call must be made on the main thread.
    z_2.D("getMapAsync() must be called on the main thread")
    val lifecycleDelegate: n_2 = view.b
    val viewDelegate: m_2? = lifecycleDelegate.a
    if (viewDelegate != null) {
      try {
        val remote: bh.a_2 = viewDelegate.b
        val callbackWrapper: l_2 = l_2(readyCallback)
        val data: Parcel = remote.d()
        gh.e_2.d(data, callbackWrapper)
        remote.K(data, 9)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      // Queued until the map view delegate is created
      lifecycleDelegate.i.add(readyCallback)
    }
  }

  public fun onSaveInstanceState(outState: Bundle) {
    val lifecycleDelegate: n_2 = this.mapView.b
    val viewDelegate: m_2? = lifecycleDelegate.a
    if (viewDelegate != null) {
      try {
        val bundle: Bundle = Bundle()
        // Entries are copied into a fresh bundle, which goes through the remote delegate and is
        // then copied back into outState.
        vg.c_2.O(outState, bundle)
        val remote: bh.a_2 = viewDelegate.b
        val data: Parcel = remote.d()
        gh.e_2.c(data, bundle)
        val reply: Parcel = remote.c(data, 7)
        // A zero flag means no bundle was written back, so the bundle keeps only the copied
        // entries.
        if (reply.readInt() != 0) {
          bundle.readFromParcel(reply)
        }
        reply.recycle()
        vg.c_2.O(bundle, outState)
      } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
      }
    } else {
      // Before the delegate exists, any state held by the lifecycle delegate is carried over
      // unchanged.
      val savedState: Bundle? = lifecycleDelegate.b
      if (savedState != null) {
        outState.putAll(savedState)
      }
    }
  }
}
