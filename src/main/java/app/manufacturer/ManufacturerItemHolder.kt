package app.manufacturer

import app.binding.CardBaseBinding2
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * A helper that references the ManufacturerItem and the objects that are applied to the content of an itemCard.
 */
class ManufacturerItemHolder(
    val item: ManufacturerItem?,
    val itemBinding: CardBaseBinding2,
    val listener: ItemChangedCallback?,
)

/** The card's reserve tapped: tells [ManufacturerItemHolder.listener] which parcel. */
fun ManufacturerItemHolder.onReserveClicked() {
    item?.let { listener?.onReserveClicked(it) }
}
