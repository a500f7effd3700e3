/*
 * A store as the backend describes it, with its location, pictures, distance, items and
 * milestones. Location and pictures default to empty objects, so readers need no null checks on
 * them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StoreInformation(
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    val branch: String? = null,
    val description: String? = null,
    val website: String? = null,
    @SerialName("store_location")
    val storeLocation: StoreLocation = StoreLocation(),
    @SerialName("logo_picture")
    val logoPicture: Picture = Picture(),
    @SerialName("cover_picture")
    val coverImage: Picture = Picture(),
    val distance: Double = 0.0,
    val items: List<BasicItem>? = null,
    val milestones: List<StoreMilestone>? = null,
    @SerialName("we_care")
    val weCare: Boolean? = null,
    @SerialName("delivery_method")
    val deliveryMethod: DeliveryMethod? = null,
) : Parcelable {
    /**
     * Joins name and branch with " - ": "Bakery" and "Central" give "Bakery - Central". An empty
     * or missing branch gives the name alone, and a missing name becomes "".
     */
    val storeNameAndBranch: String
        get() = if (branch.isNullOrEmpty()) storeName.orEmpty() else "${storeName.orEmpty()} - $branch"
}
