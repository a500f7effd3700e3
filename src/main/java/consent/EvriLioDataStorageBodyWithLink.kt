/*
 * Flattens a body, a link title and a link URL into a Parcel as three ints, always in that order,
 * so they must be read back in the same order.
 */
package consent

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelableCreator

data class EvriLioDataStorageBodyWithLink(val body: Int, val linkTitle: Int, val linkUrl: Int) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(body)
        parcel.writeInt(linkTitle)
        parcel.writeInt(linkUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriLioDataStorageBodyWithLink> = ParcelableCreator(5)
    }
}
