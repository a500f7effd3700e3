package deeplink

import android.os.Parcel
import android.os.Parcelable
import app.ui.actions.NavigationActions

/**
 * Stateless singleton for the "me/referral" route whose click handler is
 * NavigationActions.openInviteFriends. Its equals, hashCode and toString return fixed results, and
 * it writes only a marker int to a parcel.
 */
object ReferralDeepLink : DeepLinkPayload() {

    override val deepLink: String
        get() = "me/referral"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = NavigationActions.openInviteFriends as kotlin.Function1<android.app.Activity, kotlin.Unit>

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this object can match, and the hash code below stays constant to agree with that.
        if (other !is ReferralDeepLink) return false
        return true
    }

    override fun hashCode(): Int = 2030748729

    override fun toString(): String = "ReferralDeepLink"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The singleton has no state; only a marker value is written.
        out.writeInt(1)
    }

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR = DeepLinkCreator(24) as Parcelable.Creator<ReferralDeepLink>
}
