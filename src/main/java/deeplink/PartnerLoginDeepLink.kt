/*
 * Deep-link payload for the "partnerlogin" route that holds a user id and an optional token. Its
 * click handler is NavigationActions.noOpAction, cast to an Activity callback.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable
import app.ui.actions.NavigationActions

data class PartnerLoginDeepLink(
    val userId: String,
    val token: String?
) : DeepLinkPayload() {

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = NavigationActions.noOpAction as kotlin.Function1<android.app.Activity, kotlin.Unit>

    override val deepLink: String
        get() = "partnerlogin"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        // The token is written after userId, so reading must follow the same order, and it may be
        // null here.
        out.writeString(token)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = DeepLinkCreator(21) as Parcelable.Creator<PartnerLoginDeepLink>
    }

}
