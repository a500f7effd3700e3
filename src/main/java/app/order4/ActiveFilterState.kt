/*
 * Holds the app's applied and edited offer filters, each readable under several names, plus the
 * filter settings, a stream of changes and one-shot flags. The sheet edits defaultFilters. update
 * copies those into the applied filters through updateFilters, which stores them and publishes
 * them to filterChanges. Every name maps onto one of the two fields, so a write under one name
 * shows under all of its aliases.
 */
package app.order4

import androidx.lifecycle.MutableLiveData
import filtering.FilterParams
import filtering.FilterSettings
import repositories.FilterDefaults

/**
 * The filters of the offer lists, one for the app: the applied filters, which the lists request
 * items with, and the default filters the filter sheet starts its sections from (and edits).
 */
class ActiveFilterState {

    /**
     * Volatile makes a replacement made on one thread visible to reads on other threads. Reads and
     * writes are not locked against each other.
     */
    @Volatile
    private var applied: FilterParams = FilterDefaults.getDefaultFilters()

    @Volatile
    private var defaultFilters: FilterParams = FilterDefaults.getDefaultFilters()

    fun getFilters(): FilterParams = applied

    /**
     * The filters are stored before they are posted, so an observer woken by the post reads the
     * same filters from getFilters. postValue delivers on the main thread and keeps only the
     * latest of several rapid posts.
     */
    fun updateFilters(filters: FilterParams) {
        applied = filters
        filterChanges.postValue(filters)
    }

    fun getDefaultFilters(): FilterParams = defaultFilters

    /**
     * Unlike updateFilters, this posts nothing, so the offer lists do not reload when the edited
     * filters change.
     */
    fun setDefaultFilters(filters: FilterParams) {
        defaultFilters = filters
    }

    /** The applied filters, as the offer lists name them. */
    val appliedFilter: FilterParams get() = applied

    /** The filters the filter sheet edits (its sections start from the defaults), as its live count names them. */
    val editedFilter: FilterParams get() = defaultFilters

    /** The filters the filter sheet edits, as the sheet reads and replaces them (see [editedFilter]). */
    var filters: FilterParams
        /**
         * Without these JVM names, the getter would clash with getFilters(), which returns the
         * applied filters instead.
         */
        @JvmName("editedFilters")
        get() = defaultFilters
        @JvmName("setEditedFilters")
        set(value) {
            defaultFilters = value
        }

    /** The applied filters, as the Browse tab and the filter sheet's tracking read and replace them. */
    var filterParams: FilterParams
        get() = applied
        set(value) = updateFilters(value)

    /** The applied filters, as the Browse list's screen event names them. */
    val currentFilters: FilterParams get() = applied

    /** Whether the filters are in use (see [FilterSettings]); the filter sheet's name is [settings]. */
    var appSettings: FilterSettings = FilterSettings.create()

    /**
     * A read-only alias of appSettings; assigning appSettings changes what this returns.
     */
    val settings: FilterSettings get() = appSettings

    /**
     * Takes [settings] (as the filter sheet reloads them from AppSettings2) and applies the filters the sheet edited:
     * a copy of them becomes the applied filters, so that later edits stay the sheet's until applied again.
     */
    fun update(settings: FilterSettings) {
        appSettings = settings
        // The settings are stored first, so observers reacting to the post see them. The copy
        // gives the applied filters their own object, apart from the edited ones.
        updateFilters(filters.detachedCopy(isDefault = false))
    }

    /** The user settings the filter sheet copies onto the filters it edits (see [FilterSettings]). */
    val userSettings: FilterSettings get() = appSettings

    /**
     * Each replacement of the applied filters, in any screen of the app (the filter screen, the sort choice, the
     * search box, the sold-out switch): the lists load again from their first page. An in-place edit of the search
     * text is not one.
     */
    val filterChanges = MutableLiveData<FilterParams>()

    /** The filters' one-shot flags. */
    val filterState = FilterFlags()

    /**
     * skipReset is a plain field shared through the single filterState instance. Whoever reads it
     * is expected to clear it after use.
     */
    class FilterFlags {
        /** When set, the next Discover screen keeps the applied filters once rather than going back to the defaults. */
        var skipReset = false
    }
}
