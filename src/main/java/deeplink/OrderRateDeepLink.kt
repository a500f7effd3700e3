package deeplink

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

/**
 * Targets the rate screen for a receipt; only the order id is parcelled.
 */
data class OrderRateDeepLink(val orderId: String) : DeepLinkPayload() {

    override val deepLink: String
        get() = "receipts/rate"

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = { it.openOrderByName(bundleOf("ORDERID" to orderId, "from_rating_notification" to true)) } // ActionHandler(4, this) once deeplink.ActionHandler compiles

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here must match the creator's reads.
        out.writeString(orderId)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = DeepLinkCreator(20) as Parcelable.Creator<OrderRateDeepLink>
    }

}
