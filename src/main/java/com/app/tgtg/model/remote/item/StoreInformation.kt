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
    val storeLocation: StoreLocation? = null,
    @SerialName("logo_picture")
    val logoPicture: Picture? = null,
    @SerialName("cover_picture")
    val coverPicture: Picture? = null,
    val distance: Double = 0.0,
    val items: List<BasicItem>? = null,
    val milestones: List<String>? = null,
    @SerialName("we_care")
    val weCare: String? = null,
    @SerialName("delivery_method")
    val deliveryMethod: DeliveryMethod? = null,
    val favorite: Boolean = false,
) : Parcelable {
    val storeNameAndBranch: String
        get() = if (branch.isNullOrEmpty()) storeName.orEmpty() else "${storeName.orEmpty()} - $branch"
}
