/*
 * Holds a badge button's title and its destination as a raw string, read by kotlinx.serialization
 * and passed between Android components as a Parcelable. The title and destination are written to
 * the parcel in that order, and CREATOR reads them back in the same order.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeButton(
    var title: String,
    @SerialName("user_badge_call_to_action_enum") var destination: String
) : Parcelable {

    /**
     * Worked out again on each access by exact name match: "ORDER_LIST" gives ORDER_LIST, but
     * "order_list" or an unknown value makes valueOf throw IllegalArgumentException.
     */
    val ctaDestination: BadgeCTADestination
        get() = BadgeCTADestination.valueOf(destination)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(destination)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeButton> = object : Parcelable.Creator<BadgeButton> {

            // The !! throws if the parcel holds a null string.
            override fun createFromParcel(source: Parcel): BadgeButton {
                return BadgeButton(
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BadgeButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
