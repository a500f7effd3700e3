/*
 * Flattens a header and a body into a Parcel as two ints, header first. EvriLioDescription writes
 * these inline within its own parcel data, so their order fixes that layout too.
 */
package consent

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelableCreator

data class EvriLioDataStorageDescription(val header: Int, val body: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        parcel.writeInt(body)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriLioDataStorageDescription> = ParcelableCreator(6)
    }
}
