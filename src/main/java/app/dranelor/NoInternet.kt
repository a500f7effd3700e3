/*
 * Singleton DraneLorInfo state without data, serializable under a fixed type name. writeToParcel
 * stores a single int of 1, and CREATOR skips past that int and returns the existing NoInternet
 * object.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.NoInternet")
object NoInternet : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoInternet> = object : Parcelable.Creator<NoInternet> {
        override fun createFromParcel(parcel: Parcel): NoInternet {
            // marker written by writeToParcel
            parcel.readInt()
            return NoInternet
        }

        override fun newArray(size: Int): Array<NoInternet?> {
            return arrayOfNulls(size)
        }
    }
}
