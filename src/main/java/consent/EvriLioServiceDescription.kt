/*
 * Flattens one service entry into a Parcel: the header, purpose, policy link string, expiry and
 * provider in that order, followed by the optional name.
 */
package consent

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelableCreator

data class EvriLioServiceDescription(
    val header: Int,
    val purpose: Int,
    val policyLink: String,
    val expiry: Int,
    val provider: Int,
    val name: Int? = null
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        parcel.writeInt(purpose)
        parcel.writeString(policyLink)
        parcel.writeInt(expiry)
        parcel.writeInt(provider)
        // The name is written as a marker: 0 when it is null, or 1 followed by its value, so it
        // takes one int or two.
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriLioServiceDescription> = ParcelableCreator(8)
    }
}
