/*
 * Singleton DraneLorInfo state with no fields, serializable under a fixed type name and
 * parcelable. Parcelling writes one int marker, and unparcelling reads it and returns the existing
 * object.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.MyStoreUser")
object MyStoreUser : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MyStoreUser> =
        object : Parcelable.Creator<MyStoreUser> {
            override fun createFromParcel(parcel: Parcel): MyStoreUser {
                // marker written by writeToParcel
                parcel.readInt()
                return MyStoreUser
            }

            override fun newArray(size: Int): Array<MyStoreUser?> {
                return arrayOfNulls(size)
            }
        }
}
