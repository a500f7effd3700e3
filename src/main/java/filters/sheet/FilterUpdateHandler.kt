/*
 * Serves as a callback taking any value, with kind choosing the target. Kinds 0 to 3 cast the
 * value to filter params and refresh the day, time, food type or diet views, and other kinds cast
 * it to the show-results button text.
 */
package filters.sheet

import com.google.android.material.slider.RangeSlider
import filtering.FilterParams

class FilterUpdateHandler(
    private val fragment: FiltersBottomSheetFragment,
    private val kind: Int
) : (Any?) -> Unit {

    fun handle(filterParams: FilterParams) {
        when (kind) {
            0 -> fragment.updateCollectionDayButtons(filterParams)
            // Writes the formatted range into priceView and moves the slider thumbs, so binding
            // must be non-null here.
            1 -> with(fragment.binding!!) {
                val collectionTimeRange = filterParams.timeRange
                val range = collectionTimeRange.values
                priceView.text = fragment.formatCollectionTime(collectionTimeRange)
                (thirdOptionView as RangeSlider).setValues(range)
            }
            2 -> fragment.updateFoodTypeButtons(filterParams)
            else -> fragment.updateDietPreferenceButtons(filterParams)
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2, 3 -> handle(value as FilterParams)
            else -> fragment.updateShowResultsButton(value as String)
        }
    }
}
