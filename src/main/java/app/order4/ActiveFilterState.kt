package app.order4

import filtering.FilterParams
import repositories.FilterDefaults

/**
 * The filters of the offer lists, one for the app: the applied filters, which the lists request
 * items with, and the default filters the filter sheet starts its sections from.
 */
class ActiveFilterState {

    @Volatile
    private var filters: FilterParams = FilterDefaults.getDefaultFilters()

    @Volatile
    private var defaultFilters: FilterParams = FilterDefaults.getDefaultFilters()

    fun getFilters(): FilterParams = filters

    fun updateFilters(filters: FilterParams) {
        this.filters = filters
    }

    fun getDefaultFilters(): FilterParams = defaultFilters

    fun setDefaultFilters(filters: FilterParams) {
        defaultFilters = filters
    }

    /** The applied filters, as the offer lists name them. */
    val appliedFilter: FilterParams get() = filters

    /** The filters the filter sheet edits (its sections start from the defaults), as its live count names them. */
    val editedFilter: FilterParams get() = defaultFilters
}
