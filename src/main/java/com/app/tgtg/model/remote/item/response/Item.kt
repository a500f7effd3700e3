/*
 * The default item kind, chosen when the discriminator is ITEM. Missing fields fall back to the
 * defaults below: an AVAILABLE magic bag with no stock, so isAvailable is false until
 * items_available is above 0. It also acts as a map cluster item whose position comes from its
 * store.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * store is a var here, unlike in the other kinds, so it can be replaced after decoding;
 * itemPosition then follows the new store's location.
 */
@SerialName("ITEM")
@Serializable
@Parcelize
data class Item(
    override val information: ItemInformation,
    override var store: StoreInformation,
    @SerialName("pickup_interval")
    override val pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("pickup_location")
    override val pickupLocation: PickupLocation? = null,
    @SerialName("items_available")
    override val itemsAvailable: Int = 0,
    @SerialName("item_state")
    override val itemState: ItemState = ItemState.AVAILABLE,
    @SerialName("item_type")
    override val itemType: ItemType = ItemType.MAGIC_BAG,
    override val distance: Double = 0.0,
    override var favorite: Boolean = false,
    @SerialName("sold_out_at")
    override val soldOutAt: String? = null,
    @SerialName("item_is_new")
    override val itemIsNew: Boolean = false,
    @SerialName("user_purchase_limit")
    override val userPurchaseLimit: Int = 0,
    /** When the offer can no longer be bought (UTC). */
    @SerialName("purchase_end")
    val purchaseEnd: String? = null,
) : BasicItem(), clustering.ClusterItem {

    /** Where the offer is on the map: its store's location ((0, 0) when it has none). */
    val itemPosition: hd.ItemPosition
        get() = store.storeLocation.latLngInfo.let { hd.ItemPosition(it?.latitude ?: 0.0, it?.longitude ?: 0.0) }

    /**
     * Computed anew on every read from the current store, never cached.
     */
    override val position: hd.ItemPosition get() = itemPosition
}
