/*
 * One creator serves five parcelable link types, picked by kind. Kinds 24, 26 and 28 read one
 * required string, kind 25 and the fallback return singletons after reading a marker int, and each
 * read mirrors that type's writeToParcel.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcel creator shared by several parcelables, by kind: the deep links of vouchers (24), the blog (25),
 * buckets (26), email confirmation (28) and contact (29), read in the field order their writeToParcel writes.
 */
class SharedParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Any kind other than 24, 25, 26 and 28 falls through to the contact link, so 29 and any
     * unlisted kind read the same way.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The !! throws if the parcel holds null for this string.
        24 -> AddVoucherDeepLink(parcel.readString()!!)
        // The singleton wrote one marker int.
        25 -> BlogDeepLink.also { parcel.readInt() }
        26 -> BucketDeepLink(parcel.readString()!!)
        28 -> ConfirmEmailDeepLink(parcel.readString()!!)
        // The singleton wrote one marker int.
        else -> ContactUsDeepLink.also { parcel.readInt() }
    }

    /**
     * Each array's runtime element type is its link class, so the Array<Any?> cast still rejects
     * storing other types.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        24 -> arrayOfNulls<AddVoucherDeepLink>(size)
        25 -> arrayOfNulls<BlogDeepLink>(size)
        26 -> arrayOfNulls<BucketDeepLink>(size)
        28 -> arrayOfNulls<ConfirmEmailDeepLink>(size)
        else -> arrayOfNulls<ContactUsDeepLink>(size)
    } as Array<Any?>
}
