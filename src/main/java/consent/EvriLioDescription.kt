/*
 * Holds one consent description: a header plus an optional link body, bullet points, service
 * descriptions and storage descriptions. It flattens the description into a Parcel. Each optional
 * part is written as a presence marker, 1 or 0, and when the part is present its contents follow
 * at once. A reader must therefore check the four markers in this fixed order.
 */
package consent

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelableCreator

data class EvriLioDescription(
    val header: Int,
    val linkBody: EvriLioDataStorageBodyWithLink? = null,
    val bulletPoints: ArrayList<Int>? = null,
    val serviceDescriptions: ArrayList<EvriLioServiceDescription>? = null,
    val storageDescriptions: ArrayList<EvriLioDataStorageDescription>? = null
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)

        // Writes the list size and then each element with no marker of its own: ints are written
        // directly, and the two description types through their own writers.
        fun <T> ArrayList<T>.writeToParcel() {
            parcel.writeInt(size)
            forEach {
                when (it) {
                    is EvriLioServiceDescription -> it.writeToParcel(parcel, flags)
                    is EvriLioDataStorageDescription -> it.writeToParcel(parcel, flags)
                    is Int -> parcel.writeInt(it)
                }
            }
        }

        // Example: when only bulletPoints = [3, 4] is set, the header is followed by 0, 1, 2, 3,
        // 4, 0, 0.
        linkBody?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        bulletPoints?.let {
            parcel.writeInt(1)
            it.writeToParcel()
        } ?: parcel.writeInt(0)

        serviceDescriptions?.let {
            parcel.writeInt(1)
            it.writeToParcel()
        } ?: parcel.writeInt(0)

        storageDescriptions?.let {
            parcel.writeInt(1)
            it.writeToParcel()
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriLioDescription> = ParcelableCreator(7)
    }
}
