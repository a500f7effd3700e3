/*
 * Parcelable deep-link payload for the "receipts/details" route that holds an order id as its only
 * parcel value. Clicks go to a DeepLinkAction built around this instance, and DeepLinkCreator
 * supplies the CREATOR.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsDeepLink(val orderId: String) : DeepLinkPayload() {

    override val deepLink: String
        get() = "receipts/details"

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = DeepLinkAction(3, this)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = DeepLinkCreator(17) as Parcelable.Creator<OrderDetailsDeepLink>
    }
}
