/*
 * Deep-link payload for the "discover/bucket" route that carries a filler type. The filler type
 * goes into its analytics parameters and is also its only parcel value. Clicks go to a
 * PayloadHandler built around this instance.
 */
package deeplink

import android.os.Parcelable
import analytics.AnalyticsParam
import handlers.PayloadHandler

data class BucketDeepLink(val fillerType: String) : DeepLinkPayload() {
    override val analyticsParams: Map<AnalyticsParam, String>
        get() = mapOf(
            AnalyticsParam.DEEPLINK_TYPE to "discover/bucket",
            AnalyticsParam.BUCKET to fillerType
        )

    override val clickHandler: kotlin.Function1<android.app.Activity, kotlin.Unit>
        get() = PayloadHandler(22, this)

    override val deepLink: String
        get() = "discover/bucket"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(fillerType)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = SharedParcelCreator(26) as Parcelable.Creator<BucketDeepLink>
    }
}
