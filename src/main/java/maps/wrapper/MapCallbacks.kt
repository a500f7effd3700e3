/*
 * Adapts Google Maps callbacks to lambdas: a ready map delivers a MapController, camera movement
 * runs an optional function, and a camera animation's end runs one of two functions.
 */
package maps.wrapper

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Hands [callback] the ready map wrapped in a [MapController] (MapViewHolder.getMapAsync2). */
public class MapReadyCallback(private val callback: (Any) -> Unit) : OnMapReadyCallback {
  override fun onMapReady(googleMap: GoogleMap) {
    // The callback gets a new MapController, not the raw GoogleMap.
    callback(MapController(googleMap))
  }
}

/** Runs [function] (if any) as the camera moves (MapController.setOnCameraIdleListener). */
public class IdleListener(private val function: (() -> Unit)?) : GoogleMap.OnCameraMoveListener {
  override fun onCameraMove() {
    // Runs on each camera-move event, possibly many times in one gesture; a null function does
    // nothing.
    function?.invoke()
  }
}

/**
 * A camera animation's end (MapController.animateCamera): [onFinish] when it ran to its end, [onCancel] when
 * something stopped it. [kind] tells the zooming animation (0) from the moving one (1); both end the same.
 */
public class DelayedDialogRunnable(
  private val onFinish: () -> Unit,
  private val onCancel: () -> Unit,
  private val kind: Int,
) : GoogleMap.CancelableCallback {
  override fun onFinish() {
    onFinish.invoke()
  }

  override fun onCancel() {
    onCancel.invoke()
  }
}
