/*
 * Decodes one row of the discover feed, with the texts, items, nested action buckets, order to
 * rate or donation item that its display type needs. As a DiscoverRow it supplies the row title,
 * and title's getter is renamed on the JVM so it does not clash with the getTitle override. As a
 * Parcelable it travels as JSON text through BasicItem.json, so only what the serializer writes
 * crosses a parcel.
 */
package com.app.tgtg.model.remote.discover.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverBucket(
    val id: String? = null,
    @SerialName("bucket_type")
    val bucketType: String? = null,
    @SerialName("display_type")
    val displayType: String? = null,
    @SerialName("filler_type")
    val fillerType: String? = null,
    @get:JvmName("bucketTitleText")
    val title: String? = null,
    @SerialName("bucket_title")
    val bucketTitle: String? = null,
    val subtitle: String? = null,
    val subtext: String? = null,
    val description: String? = null,
    @SerialName("secondary_description")
    val secondaryDescription: String? = null,
    val button: String? = null,
    val spacer: String? = null,
    val header: String? = null,
    @SerialName("social_title")
    val socialTitle: String? = null,
    @SerialName("social_description")
    val socialDescription: String? = null,
    @SerialName("social_button")
    val socialButton: String? = null,
    @SerialName("job_headline")
    val jobHeadline: String? = null,
    @SerialName("job_context")
    val jobContext: String? = null,
    val items: MutableList<BasicItem>? = null,
    val actions: List<DiscoverBucket>? = null,
    @SerialName("rating_order")
    val ratingOrder: Order? = null,
    val donation: BasicItem? = null,
) : DiscoverRow(), Parcelable {
    /** A bucket is a row of the discover feed; its title is the bucket's. */
    override fun getTitle(): String? = title

    /** Whether the row's title carries a "new" badge (set on parcel buckets). */
    var useTitleNewBadge: Boolean
        /**
         * The JvmName renames keep these accessors off the JVM names getUseTitleNewBadge and
         * setUseTitleNewBadge, so they cannot collide with the inherited setter they call.
         */
        @JvmName("useTitleNewBadgeValue") get() = shouldUseTitleNewBadge()
        @JvmName("useTitleNewBadgeValue") set(value) = setUseTitleNewBadge(value)

    /**
     * Nothing such as a file descriptor is written, so no content flags are set.
     */
    override fun describeContents() = 0

    /** The whole object travels as its JSON form, so both sides follow the serializer. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single string; createFromParcel must read back exactly that string, so any
        // extra write here needs a matching read there.
        parcel.writeString(BasicItem.json.encodeToString(serializer(), this))
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel code looks up by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverBucket> = object : Parcelable.Creator<DiscoverBucket> {
            // Decodes with the same Json that wrote the string; the !! throws if the parcel holds
            // a null string.
            override fun createFromParcel(source: Parcel): DiscoverBucket =
                BasicItem.json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DiscoverBucket>(size)
        }
    }
}
