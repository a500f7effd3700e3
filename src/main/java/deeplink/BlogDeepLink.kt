/*
 * Stateless singleton payload for the "blog" route whose click handler is
 * NavigationActions.openBlog cast to an Activity callback. Its equals, hashCode and toString
 * return fixed results, and it writes only a marker int to a parcel.
 */
package deeplink

import android.os.Parcelable
import app.ui.actions.NavigationActions

object BlogDeepLink : DeepLinkPayload() {

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = NavigationActions.openBlog as kotlin.Function1<android.app.Activity, kotlin.Unit>

    override val deepLink: String
        get() = "blog"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any BlogDeepLink counts as equal, which agrees with the constant hash code below.
        if (other !is BlogDeepLink) return false
        return true
    }

    override fun hashCode(): Int = 225332798

    override fun toString(): String = "BlogDeepLink"

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // The singleton has no state; only a marker value is written.
        out.writeInt(1)
    }

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR = SharedParcelCreator(25) as Parcelable.Creator<BlogDeepLink>
}
