/*
 * Field-less singleton DraneLorInfo state with a fixed kotlinx.serialization name. Its Parcel form
 * is one int of 1, which CREATOR reads back before returning the same NoFavourites object.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.NoFavourites")
object NoFavourites : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoFavourites> = object : Parcelable.Creator<NoFavourites> {
        override fun createFromParcel(parcel: Parcel): NoFavourites {
            // marker written by writeToParcel
            parcel.readInt()
            // Identity is kept across parcelling, so comparisons with NoFavourites still hold.
            return NoFavourites
        }

        override fun newArray(size: Int): Array<NoFavourites?> {
            return arrayOfNulls(size)
        }
    }
}
