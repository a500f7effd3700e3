/*
 * Handles clicks in the filters bottom sheet, with behaviour chosen by the integer action fixed at
 * construction. 0 closes the sheet, 1 applies the filters, 2 refreshes results, 3 to 9 each toggle
 * one day, food type or diet option, and any other value toggles vegan.
 */
package filters.sheet

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import ap.isConnected
import filtering.CollectionDay
import com.app.tgtg.model.remote.item.ManufacturerItemInformation.DietCategory
import filtering.FoodType
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.order4.AppSettings2 as AppSettings
import uievents.ValueHolder
import com.app.tgtg.activities.filter.eventTrackingManager
import com.app.tgtg.activities.filter.filtersRepository

class FilterClickListener(
    private val fragment: FiltersBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.dismiss()
            1 -> {
                // Applying needs a connection. When offline, a short toast is shown and the sheet
                // stays open.
                if (fragment.requireContext().isConnected()) {
                    // Settings are saved first and then loaded back into the repository, so the
                    // repository is updated from what was just stored.
                    AppSettings.save(fragment.filtersViewModel.filtersRepository.settings)
                    fragment.filtersViewModel.filtersRepository.update(AppSettings.load())
                    // A new holder is posted each time, so observers are notified even though the
                    // payload is always Unit.
                    fragment.filtersViewModel.filtersApplied.value = ValueHolder(Unit)
                    // A missing source is reported as an empty screen name.
                    val fromScreen = fragment.source ?: ""
                    // Read after the update, so the analytics event describes the filters just
                    // applied. Enum lists are sent by their names.
                    val filterParams = fragment.filtersViewModel.filtersRepository.filterParams
                    fragment.filtersViewModel.eventTrackingManager.track(
                        AnalyticsEvent.ACTION_FILTER_ENABLED,
                        mapOf(
                            AnalyticsParam.HIDE_SOLD_OUT to filterParams.hideSoldOut,
                            AnalyticsParam.DAY to filterParams.collectionDays.map { it.name },
                            AnalyticsParam.HAS_TIME_FILTER to filterParams.timeRange.hasTimeFilter(),
                            AnalyticsParam.SELECTED_CATEGORY to filterParams.foodTypes.map { it.name },
                            AnalyticsParam.SELECTED_DIET_TYPE to filterParams.dietCategories.map { it.name },
                            AnalyticsParam.SCREEN to fromScreen
                        )
                    )
                    // Dismissal comes last, after the repository and analytics have both seen the
                    // applied filters.
                    fragment.dismiss()
                } else {
                    Toast.makeText(
                        fragment.activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                // Refresh only runs while filters are enabled. Otherwise the click does nothing.
                if (fragment.filtersViewModel.filtersRepository.settings.isEnabled) {
                    fragment.filtersViewModel.updateFilterState(true)
                    fragment.refreshResults()
                }
            }
            3 -> fragment.toggleCollectionDay(CollectionDay.TODAY)
            4 -> fragment.toggleCollectionDay(CollectionDay.TOMORROW)
            5 -> fragment.toggleFoodType(FoodType.MEAL)
            6 -> fragment.toggleFoodType(FoodType.BAKED_GOODS)
            7 -> fragment.toggleFoodType(FoodType.GROCERIES)
            8 -> fragment.toggleFoodType(FoodType.OTHER)
            9 -> fragment.toggleDietPreference(DietCategory.VEGETARIAN)
            else -> fragment.toggleDietPreference(DietCategory.VEGAN)
        }
    }
}
