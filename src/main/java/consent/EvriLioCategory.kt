package consent

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.ParcelableCreator

data class EvriLioCategory(
    val category: String,
    val title: Int,
    val header: Int,
    val descriptions: ArrayList<EvriLioDescription>
) :
    Parcelable {

    /** The category with its [descriptions] in a list of any kind (the consent page's click listener gives them so). */
    constructor(category: String, title: Int, header: Int, descriptions: List<EvriLioDescription>) :
        this(category, title, header, ArrayList(descriptions))

    /**
     * Field order here must match what the creator reads back; each description follows the list
     * size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(title)
        parcel.writeInt(header)
        parcel.writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvriLioCategory> = ParcelableCreator(4)
    }
}
