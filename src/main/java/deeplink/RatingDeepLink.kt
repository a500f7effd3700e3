/*
 * Parcelable payload with a nullable order id that reports NOTIFICATION_OPENED as its analytics
 * event and hands clicks to a DeepLinkAction wrapping this instance. It does not override deepLink
 * in this class.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsEvent

data class RatingDeepLink(val orderId: String?) : DeepLinkPayload() {

    override val deepLinkEvent: AnalyticsEvent
        get() = AnalyticsEvent.NOTIFICATION_OPENED

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = DeepLinkAction(5, this)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = DeepLinkCreator(23) as Parcelable.Creator<RatingDeepLink>
    }

}
