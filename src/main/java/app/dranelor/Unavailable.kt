/*
 * DraneLorInfo state that carries one non-null message string. It is serializable under a fixed
 * type name and parcelable, and the Parcel form is just that string, written by writeToParcel and
 * read back by the secondary constructor.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.Unavailable")
data class Unavailable(val message: String) : DraneLorInfo, Parcelable {
    /**
     * message is non-null, so a parcel written by writeToParcel always holds a string here; the !!
     * throws if a null string is read instead.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Unavailable> = object : Parcelable.Creator<Unavailable> {
            override fun createFromParcel(parcel: Parcel): Unavailable {
                return Unavailable(parcel)
            }

            override fun newArray(size: Int): Array<Unavailable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
