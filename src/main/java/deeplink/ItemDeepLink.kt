package deeplink

import android.os.Parcel
import android.os.Parcelable
import app.ui4.DispatchLambda

/**
 * Opens an offer by its item id ([value]); only the id is parcelled.
 */
data class ItemDeepLink(val value: String) : DeepLinkPayload() {

    override val deepLink: String
        get() = "item"

    /** Opens the offer (app.ui4.DispatchLambda kind 21). */
    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<android.app.Activity, Unit>
        get() = DispatchLambda(21, this) as Function1<android.app.Activity, Unit>

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemDeepLink> {
            override fun createFromParcel(parcel: Parcel) = ItemDeepLink(parcel.readString()!!)

            override fun newArray(size: Int): Array<ItemDeepLink?> = arrayOfNulls(size)
        }
    }
}
