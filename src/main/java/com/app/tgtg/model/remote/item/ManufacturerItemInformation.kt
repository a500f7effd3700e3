/*
 * Details that only parcel (manufacturer) items carry: an estimated delivery text, a surprise
 * level, today's sales, a product count and FAQ entries. Each is null when omitted.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ManufacturerItemInformation(
    @SerialName("estimated_delivery")
    val estimatedDelivery: String? = null,
    @SerialName("item_surprise_level")
    val itemSurpriseLevel: Int? = null,
    @SerialName("items_sold_today")
    val itemsSoldToday: Int? = null,
    @SerialName("product_count")
    val productCount: Int? = null,
    @SerialName("faq_list")
    val faqList: List<ItemDetailsFaqItem>? = null,
) : Parcelable {
    /**
     * Diet kinds a parcel can be tagged with, decoded by constant name.
     */
    @Serializable
    enum class DietCategory {
        VEGAN,
        VEGETARIAN
    }
}
