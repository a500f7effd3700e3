package com.app.tgtg.activities.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uievents.ValueHolder
import filtering.FilterParams
import app.order4.ActiveFilterState
import repositories.FilterDefaults
import analytics.EventTrackingManager

/**
 * Holds one LiveData per filter section. All four are always set to the same FilterParams.
 */
class FiltersViewModel (
    private val filtersRepository: ActiveFilterState,
    private val eventTrackingManager: EventTrackingManager,
) :
    ViewModel() {
    protected val sortFilterState by lazy { MutableLiveData<FilterParams>() }
    protected val dateFilterState by lazy { MutableLiveData<FilterParams>() }
    private val priceFilterState by lazy { MutableLiveData<FilterParams>() }
    protected val categoryFilterState by lazy { MutableLiveData<FilterParams>() }

    private val mutableFilters = filtersRepository.filterChanges
    val filters = mutableFilters

    /**
     * Replaces the active filters with fresh non-default params, keeps the search query only if
     * asked, then resets the stored defaults. Observers receive the new active filters.
     */
    fun updateFilters(keepSearchQuery: Boolean) {
        filtersRepository.updateFilters(
            if (keepSearchQuery) {
                FilterParams(
                    isDefault = false,
                    searchQuery = filtersRepository.getFilters().searchQuery
                )
            } else FilterParams(
                isDefault = false
            )
        )
        // Runs after updateFilters, so the four states read the newly written filters, not the old
        // ones.
        filtersRepository.setDefaultFilters(FilterDefaults.getDefaultFilters())
        filtersRepository.getFilters().let {
            sortFilterState.value = it
            dateFilterState.value = it
            priceFilterState.value = it
            categoryFilterState.value = it
        }
    }

    fun clearSearchQuery() {
        // Changes the shared FilterParams in place, and no LiveData is set, so observers are not
        // notified.
        filtersRepository.getFilters().searchQuery = ""
    }

    /**
     * Writes a copy of the current filters' isDefault flag, plus the search query if asked, into
     * the defaults, then pushes those defaults to every section.
     * The sold-out switch and the sort, set outside the sections, are kept.
     */
    fun updateFilterState(keepSearchQuery: Boolean) {
        filtersRepository.setDefaultFilters(
            if (keepSearchQuery) {
                FilterParams(
                    hideSoldOut = filtersRepository.getFilters().hideSoldOut,
                    sortOption = filtersRepository.getFilters().sortOption,
                    isDefault = filtersRepository.getFilters().isDefault,
                    searchQuery = filtersRepository.getFilters().searchQuery
                )
            } else FilterParams(
                hideSoldOut = filtersRepository.getFilters().hideSoldOut,
                sortOption = filtersRepository.getFilters().sortOption,
                isDefault = filtersRepository.getFilters().isDefault
            )
        )
        sortFilterState.value = filtersRepository.getDefaultFilters()
        dateFilterState.value = filtersRepository.getDefaultFilters()
        priceFilterState.value = filtersRepository.getDefaultFilters()
        categoryFilterState.value = filtersRepository.getDefaultFilters()
    }

    /** The filter state the Browse tab reads: its applied filters and whether filtering is in use. */
    val settings: ActiveFilterState get() = filtersRepository

    /** [settings] (the map's name for them). */
    val filterState: ActiveFilterState get() = filtersRepository

    /** Applies [query] as the search text; the lists load again. */
    fun updateSearchQuery(query: String) {
        filtersRepository.updateFilters(filtersRepository.getFilters().copy(isDefault = false, searchQuery = query))
    }

    /** Leaves sold-out offers out of the lists or not; the lists load again. */
    fun updateSoldOut(hideSoldOut: Boolean) {
        filtersRepository.updateFilters(filtersRepository.getFilters().copy(isDefault = false, hideSoldOut = hideSoldOut))
    }

    /** Applies [filters]: the lists load again, and the observers of [filters] get them. */
    fun setFilters(filters: FilterParams) {
        filtersRepository.updateFilters(filters)
    }

    /** One-shot events that the filter sheet applied its filters. */
    val filtersApplied = MutableLiveData<ValueHolder>()

    /** The tracking of the filter screens (see the extension [eventTrackingManager]). */
    val tracking: EventTrackingManager get() = eventTrackingManager

    /** The sections' states: sort, date, price, category (see the extensions of their names). */
    val sectionStates: List<MutableLiveData<FilterParams>> get() = listOf(sortFilterState, dateFilterState, priceFilterState, categoryFilterState)
}

/** The view model's filter state ([FiltersViewModel.settings]), as the filter screens name it. */
val FiltersViewModel.filtersRepository: ActiveFilterState get() = settings

/** The view model's tracking ([FiltersViewModel.tracking]), as the filter screens name it. */
val FiltersViewModel.eventTrackingManager: EventTrackingManager get() = tracking

/** The section states of [FiltersViewModel.sectionStates], as the filter sheet observes and publishes them. */
val FiltersViewModel.sortFilterState: MutableLiveData<FilterParams> get() = sectionStates[0]
val FiltersViewModel.dateFilterState: MutableLiveData<FilterParams> get() = sectionStates[1]
val FiltersViewModel.priceFilterState: MutableLiveData<FilterParams> get() = sectionStates[2]
val FiltersViewModel.categoryFilterState: MutableLiveData<FilterParams> get() = sectionStates[3]
