/*
 * Singleton DraneLorInfo state that carries no data, serializable under a fixed type name and
 * parcelable. writeToParcel writes only an int marker of 1, and CREATOR consumes that int and
 * returns this same object.
 */
package app.dranelor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.favWidget.DraneLorInfo.Failure")
object Failure : DraneLorInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
        override fun createFromParcel(parcel: Parcel): Failure {
            // marker written by writeToParcel
            parcel.readInt()
            // Returning the object itself means unparcelling never makes a second instance.
            return Failure
        }

        override fun newArray(size: Int): Array<Failure?> {
            return arrayOfNulls(size)
        }
    }
}
