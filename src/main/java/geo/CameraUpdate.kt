package geo

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where a map's camera is to move: onto [location]. */
class CameraUpdate(val location: LatLngInfo)
