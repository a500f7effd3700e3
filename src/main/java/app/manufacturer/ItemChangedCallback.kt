/*
 * The parcel list's row callbacks, which the list's screen implements.
 */
package app.manufacturer

import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** What the parcel list's rows report to their screen: the parcels' explanation row tapped, a parcel's reserve tapped. */
interface ItemChangedCallback {
    fun clickedOnNewExplanationItem()

    fun onReserveClicked(item: ManufacturerItem)
}
