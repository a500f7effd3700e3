/*
 * Holds the widget state in which a list of favourite items can be shown, made of a nullable time
 * string and a nullable list of FavouriteWidgetItem. The class is serializable with
 * kotlinx.serialization under a fixed type name and is also passed through Android Parcels.
 * writeToParcel and the Parcel constructor must stay in the same order: the string, then a
 * presence flag, then the count and each item.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.Available")
data class Available(val currentTime: String?, val items: List<FavouriteWidgetItem>?) :
    DraneLorInfo, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            FavouriteWidgetItem.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentTime)
        // An empty list is written as flag 1 and size 0, so it reads back as an empty list, not as
        // null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                // Items are written one after another with no wrapper, so the constructor reads
                // them back directly through FavouriteWidgetItem.CREATOR.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Available> = object : Parcelable.Creator<Available> {
            override fun createFromParcel(parcel: Parcel): Available {
                return Available(parcel)
            }

            override fun newArray(size: Int): Array<Available?> {
                return arrayOfNulls(size)
            }
        }
    }
}
