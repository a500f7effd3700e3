/*
 * Holds the slider's hour values, formats them and parcels them. A list of other than two values
 * never counts as a filter. The parcel layout must match what ParcelableCreator kind 17 reads
 * back.
 */
package filtering

import android.os.Parcel
import android.os.Parcelable
import app.helpdesk.ParcelableCreator

/**
 * The pickup time window of the filters, as the range slider holds it: a start and an end hour
 * of the day (0 to 24), and whether it is shown with the 24-hour clock. The whole day is no
 * filter.
 */
data class CollectionTimeRange(
    val values: List<Float> = listOf(START_OF_DAY, END_OF_DAY),
    val is24Hour: Boolean = true,
) : Parcelable {

    /** True unless the window covers the whole day. */
    fun hasTimeFilter(): Boolean =
        values.size == 2 && (values[0] > START_OF_DAY || values[1] < END_OF_DAY)

    /** Whether the user narrowed the pickup time (the list's screen event's name for [hasTimeFilter]). */
    fun hasUserTimeFilter(): Boolean = hasTimeFilter()

    /** Whether the window is narrower than the whole day (the filter sheet's name for [hasTimeFilter]). */
    fun hasTimeRange(): Boolean = hasTimeFilter()

    /** The window as the filter sheet shows it: "14:00 - 18:00", or "2 PM - 6 PM" without the 24-hour clock. */
    override fun toString(): String = values.joinToString(" - ") { hour(it) }

    private fun hour(value: Float): String {
        // toInt truncates, so 14.5 shows as 14:00.
        val hour = value.toInt()
        if (is24Hour) return "%02d:00".format(hour)
        // Hours 0, 12 and 24 all become 12, since hour % 12 is 0 for them.
        val twelve = if (hour % 12 == 0) 12 else hour % 12
        // 24 is the day's end and shows as 12 AM like 0; 12 shows as 12 PM and 18 as 6 PM.
        return "$twelve ${if (hour < 12 || hour == 24) "AM" else "PM"}"
    }

    override fun describeContents(): Int = 0

    /** As ParcelableCreator kind 17 reads it: the count and each hour, then the clock flag. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first, so the reader knows how many floats follow.
        parcel.writeInt(values.size)
        values.forEach(parcel::writeFloat)
        parcel.writeInt(if (is24Hour) 1 else 0)
    }

    companion object {
        /**
         * The slider's full range; a window touching both ends is no filter.
         */
        const val START_OF_DAY = 0f
        const val END_OF_DAY = 24f

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelableCreator(17) as Parcelable.Creator<CollectionTimeRange>
    }
}
