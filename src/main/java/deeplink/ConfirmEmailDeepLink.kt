/*
 * Parcelable deep-link payload for the "email-confirmation" route that holds a token, which is the
 * only value written to a parcel. A PayloadHandler wrapping this instance handles clicks.
 */
package deeplink

import android.os.Parcelable
import handlers.PayloadHandler

data class ConfirmEmailDeepLink(val token: String) : DeepLinkPayload() {

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = PayloadHandler(23, this)

    override val deepLink: String
        get() = "email-confirmation"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(token)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = SharedParcelCreator(28) as Parcelable.Creator<ConfirmEmailDeepLink>
    }
}
