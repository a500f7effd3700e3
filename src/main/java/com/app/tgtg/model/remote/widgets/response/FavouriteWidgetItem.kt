/*
 * One favourite item shown in the widget: item id, store name and stock count. Instead of using
 * @Parcelize, it writes itself into a parcel as one JSON string from its own serializer, and
 * CREATOR decodes that string back.
 */
package com.app.tgtg.model.remote.widgets.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class FavouriteWidgetItem(
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("items_available")
    val itemsAvailable: Int = 0,
) : Parcelable {
    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /** The whole object travels as its JSON form, so both sides follow the serializer. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouriteWidgetItem> = object : Parcelable.Creator<FavouriteWidgetItem> {
            // The !! throws if the parcel holds null at this position, so only parcels written by
            // writeToParcel can be read here.
            override fun createFromParcel(source: Parcel): FavouriteWidgetItem =
                Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FavouriteWidgetItem>(size)
        }
    }
}
