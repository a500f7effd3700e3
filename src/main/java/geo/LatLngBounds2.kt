/*
 * Holds two corners. contains is true only when the position's lat and lng both fall, inclusively,
 * between the southWest and northEast values.
 */
package geo

import com.app.tgtg.model.remote.item.LatLngInfo
import hd.ItemPosition

class LatLngBounds2(
    val southWest: LatLngInfo = LatLngInfo(),
    val northEast: LatLngInfo = LatLngInfo()
) {
    operator fun contains(latLng: ItemPosition): Boolean {
        return northEast.latitude >= latLng.lat &&
                southWest.latitude <= latLng.lat &&
                northEast.longitude >= latLng.lng &&
                southWest.longitude <= latLng.lng
    }
}
