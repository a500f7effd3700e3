/*
 * Data-less DraneLorInfo singleton with a fixed serial name and Parcel support. One int marker is
 * written, and CREATOR consumes it and returns the NoUser object itself.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.NoUser")
object NoUser : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoUser> = object : Parcelable.Creator<NoUser> {
        override fun createFromParcel(parcel: Parcel): NoUser {
            // marker written by writeToParcel
            parcel.readInt()
            return NoUser
        }

        override fun newArray(size: Int): Array<NoUser?> {
            return arrayOfNulls(size)
        }
    }
}
