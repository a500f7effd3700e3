/*
 * Stateless singleton payload for the "contactus" route whose click handler is
 * NavigationActions.openHelpCenter. It overrides equality, hashing and toString with fixed results
 * and writes only a marker int to a parcel.
 */
package deeplink

import android.os.Parcelable
import app.ui.actions.NavigationActions

object ContactUsDeepLink : DeepLinkPayload() {

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = NavigationActions.openHelpCenter as kotlin.Function1<android.app.Activity, kotlin.Unit>

    override val deepLink: String
        get() = "contactus"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every ContactUsDeepLink equals this one, which is consistent with the constant hash
        // code.
        if (other !is ContactUsDeepLink) return false
        return true
    }

    override fun hashCode(): Int = 1557979214

    override fun toString(): String = "ContactUsDeepLink"

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // The singleton has no state; only a marker value is written.
        out.writeInt(1)
    }

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR = SharedParcelCreator(29) as Parcelable.Creator<ContactUsDeepLink>
}
