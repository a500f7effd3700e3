/*
 * Commits the slider's window only when a drag ends, not on each move, so one count request
 * follows each adjustment.
 */
package filters.sheet

import android.text.format.DateFormat
import com.google.android.material.slider.RangeSlider
import filtering.CollectionTimeRange
import com.app.tgtg.activities.filter.dateFilterState
import com.app.tgtg.activities.filter.filtersRepository

/**
 * The filter sheet's pickup-time slider ([kind] 0): once the user lets go of a thumb, the window chosen goes into
 * the edited filters, the time section is told, and the live count is asked for again.
 */
class TimeRangeTouchListener(private val kind: Int, private val fragment: FiltersBottomSheetFragment) : RangeSlider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: RangeSlider) {}

    override fun onStopTrackingTouch(slider: RangeSlider) {
        val viewModel = fragment.getFiltersViewModel()
        val filters = viewModel.filtersRepository.filters
        // The filters are replaced by a copy, not edited, so anything still holding the old object
        // keeps the old window.
        viewModel.filtersRepository.filters =
            filters.copy(timeRange = CollectionTimeRange(slider.values, DateFormat.is24HourFormat(fragment.context)))
        // postValue delivers on the main thread later, and it posts the filters just stored.
        viewModel.dateFilterState.postValue(viewModel.filtersRepository.filters)
        fragment.refreshResults()
    }
}
