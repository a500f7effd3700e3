package filtering

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pickup time window of the filters, as the range slider holds it: a start and an end hour
 * of the day (0 to 24), and whether it is shown with the 24-hour clock. The whole day is no
 * filter.
 */
@Parcelize
data class CollectionTimeRange(
    val values: List<Float> = listOf(START_OF_DAY, END_OF_DAY),
    val is24Hour: Boolean = true,
) : Parcelable {

    /** True unless the window covers the whole day. */
    fun hasTimeFilter(): Boolean =
        values.size == 2 && (values[0] > START_OF_DAY || values[1] < END_OF_DAY)

    companion object {
        const val START_OF_DAY = 0f
        const val END_OF_DAY = 24f
    }
}
