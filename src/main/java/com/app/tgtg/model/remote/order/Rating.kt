/*
 * Holds a score with optional reason strings, which serialize under the key complaints and parcel
 * as an int followed by a string list.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    var score: Int,
    @SerialName("complaints")
    var reasons: List<String>? = null
) : Parcelable {
    companion object {
        /** The rating screen's names (RatingQuestionsFragment) for the score and its reasons. */
        operator fun invoke(rating: Int, tags: List<String>? = null) = Rating(score = rating, reasons = tags)

        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            // Reads in the same order that writeToParcel writes: the score first, then the
            // reasons.
            override fun createFromParcel(source: Parcel) = Rating(
                source.readInt(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<Rating>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(score)
        // A null list is written as null, not as an empty one, so createStringArrayList gives back
        // null.
        writeStringList(reasons)
    }
}
