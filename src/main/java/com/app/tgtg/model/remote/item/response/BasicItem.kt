package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.Serializable

/**
 * Common part of the item kinds the backend returns; Json picks the kind by its class discriminator.
 */
@Serializable
abstract class BasicItem : Parcelable {
    abstract val information: ItemInformation
    abstract val store: StoreInformation
    abstract val pickupInterval: PickupInterval
    abstract val pickupLocation: PickupLocation?
    abstract val itemsAvailable: Int
    abstract val itemState: ItemState
    abstract val itemType: ItemType
    abstract val distance: Double
    abstract var favorite: Boolean
    abstract val soldOutAt: String?
    abstract val itemIsNew: Boolean

    val isAvailable: Boolean
        get() = itemsAvailable > 0

    fun itemTypeForTrackingValue(): String = itemType.name.lowercase()
}
