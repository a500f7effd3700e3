/*
 * Camera-idle listener: for kind 0 it runs target as a function; for any other kind it copies the
 * map's current zoom into the target MapController.
 */
package maps.wrapper

import com.google.android.gms.maps.GoogleMap

public class MapRunnable public constructor(val kind: Int, val target: Any): GoogleMap.OnCameraIdleListener {
  override fun onCameraIdle() {
    when (kind) {
      0 ->
        (target as Function0<Unit>).invoke()
      else -> {
        (target as MapController).zoom = ((target as MapController).googleMap.cameraPosition
            .zoom)
      }
    }
  }}
