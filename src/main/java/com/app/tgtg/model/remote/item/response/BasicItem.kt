/*
 * Shared shape of the item kinds found in lists and responses. Item, SeltaRiaItem and
 * ManufacturerItem override the abstract fields with their own serial names and defaults. json
 * registers the three for polymorphic decoding, so each element of a BasicItem list becomes the
 * subclass whose serial name (ITEM, FLASH_SALES or MANUFACTURER) appears in the class
 * discriminator, the "type" key by default. The derived members read only these abstract fields,
 * so they behave the same for every kind.
 */
package com.app.tgtg.model.remote.item.response

import app.parcel3.BucketEvent
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Common part of the item kinds the backend returns; Json picks the kind by its class discriminator.
 */
@Serializable
abstract class BasicItem : BucketEvent {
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
    abstract val userPurchaseLimit: Int

    val logoPicture: Picture
        get() = store.logoPicture

    /**
     * Only the stock count decides, whatever itemState says: 3 gives true, while 0 or less gives
     * false.
     */
    val isAvailable: Boolean
        get() = itemsAvailable > 0

    /**
     * Tracking uses the lowercased enum name, e.g. FLASH_SALES becomes flash_sales.
     */
    fun itemTypeForTrackingValue(): String = itemType.name.lowercase()

    /**
     * favorite is a var, so this changes this instance in place; copies made earlier keep their
     * old flag.
     */
    fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    /**
     * Uses the subclass's data-class equals, so every constructor field counts, favorite included.
     */
    override fun displayedParametersAreEqual(o: Any): Boolean = this == o

    companion object {
        /**
         * Json that knows the item kinds, for models that carry items through parcels as JSON. Built
         * on first use: the subclasses' serializers can't be read while BasicItem is initialised.
         */
        val json by lazy {
            Json {
                serializersModule = SerializersModule {
                    polymorphic(BasicItem::class) {
                        subclass(Item::class, Item.serializer())
                        subclass(SeltaRiaItem::class, SeltaRiaItem.serializer())
                        subclass(ManufacturerItem::class, ManufacturerItem.serializer())
                    }
                }
            }
        }
    }
}
