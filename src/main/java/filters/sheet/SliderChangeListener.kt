/*
 * Refreshes the time label as a range slider moves, formatting the slider's current values with
 * the device's 24-hour setting.
 */
package filters.sheet

import android.text.format.DateFormat
import com.google.android.material.slider.RangeSlider
import app.binding.FilterBinding
import filtering.CollectionTimeRange
import com.google.android.material.slider.RangeSlider.OnChangeListener as OnValueChangeListener

class SliderChangeListener(
    private val binding: FilterBinding,
    private val fragment: FiltersBottomSheetFragment
) : OnValueChangeListener {

    /**
     * The moved value and fromUser are ignored. The label is rebuilt from all current values, so
     * programmatic changes update it too.
     */
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        val rangeSlider = slider as RangeSlider

        with(binding) {
            priceView.text = fragment.formatCollectionTime(
                CollectionTimeRange(
                    rangeSlider.values,
                    DateFormat.is24HourFormat(fragment.context)
                )
            )
        }
    }
}
