/*
 * Pairs an optional BadgeButton with an optional DiscoverBucket, read from the "button" and
 * "bucket" keys and passed between components as a Parcelable. Each field is written as an int
 * flag followed by the nested object's own parcel data when it is present. createFromParcel reads
 * them back in the same order, so the two methods must stay in step.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeCTA(
    @SerialName("button") var badgeButton: BadgeButton? = null,
    @SerialName("bucket") var badgeBucket: DiscoverBucket? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flag 0 means absent and 1 means present, so the reader knows whether nested data follows.
     * For example, with no button and a bucket set, the parcel holds 0, then 1, then the bucket's
     * data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (badgeButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badgeButton?.writeToParcel(out, flags)
            }
            if (badgeBucket == null) {
                writeInt(0)
            } else {
                writeInt(1)
                badgeBucket?.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeCTA> = object : Parcelable.Creator<BadgeCTA> {

            override fun createFromParcel(source: Parcel): BadgeCTA {
                // Named arguments are evaluated in the order written, so the button's flag and
                // data are read before the bucket's, as they were written.
                return BadgeCTA(
                    badgeButton = if (source.readInt() == 0) null else BadgeButton.CREATOR.createFromParcel(source),
                    badgeBucket = if (source.readInt() == 0) null else DiscoverBucket.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<BadgeCTA?> {
                return arrayOfNulls(size)
            }
        }
    }
}
