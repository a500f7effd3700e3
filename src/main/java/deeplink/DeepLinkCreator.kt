/*
 * One creator serves five parcelable link types, picked by the kind it is built with. Kinds 17,
 * 20, 21 and 23 read their strings in write order, and every other kind yields the referral
 * singleton.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads the deep links of the orders, the partner login, the rating and the referral back from a parcel, by
 * kind, in the field order their writeToParcel writes.
 */
class DeepLinkCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The !! throws NullPointerException if the parcel holds null where this link needs a
        // value.
        17 -> OrderDetailsDeepLink(parcel.readString()!!)
        20 -> OrderRateDeepLink(parcel.readString()!!)
        // Two strings in write order; only the second may be null.
        21 -> PartnerLoginDeepLink(parcel.readString()!!, parcel.readString())
        23 -> RatingDeepLink(parcel.readString())
        // The singleton wrote one marker int.
        else -> ReferralDeepLink.also { parcel.readInt() }
    }

    /**
     * Each array's runtime element type is its link class, so storing any other type in the
     * returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        17 -> arrayOfNulls<OrderDetailsDeepLink>(size)
        20 -> arrayOfNulls<OrderRateDeepLink>(size)
        21 -> arrayOfNulls<PartnerLoginDeepLink>(size)
        23 -> arrayOfNulls<RatingDeepLink>(size)
        else -> arrayOfNulls<ReferralDeepLink>(size)
    } as Array<Any?>
}
