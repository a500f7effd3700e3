/*
 * Wraps a voucher code as a parcelable deep-link payload for the "campaign/code" route, with a
 * PayloadHandler built around this instance as its click handler and the code as its only parcel
 * value.
 */
package deeplink

import android.os.Parcelable
import handlers.PayloadHandler

data class AddVoucherDeepLink(val code: String) : DeepLinkPayload() {

    override val deepLink: String
        get() = "campaign/code"

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = PayloadHandler(21, this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(code)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = SharedParcelCreator(24) as Parcelable.Creator<AddVoucherDeepLink>
    }
}
