/*
 * Data-less singleton DraneLorInfo state with a fixed serial name. It parcels as a single int of
 * 1, and its CREATOR reads that int and hands back the one Loading instance.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.Loading")
object Loading : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
        override fun createFromParcel(parcel: Parcel): Loading {
            // marker written by writeToParcel
            parcel.readInt()
            return Loading
        }

        override fun newArray(size: Int): Array<Loading?> {
            return arrayOfNulls(size)
        }
    }
}
