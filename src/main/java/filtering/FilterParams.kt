package filtering

import android.os.Parcelable
import com.app.tgtg.model.remote.item.ManufacturerItemInformation.DietCategory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The filters of the offer lists: pickup days and time, food types, diet, the search text and
 * whether sold-out offers are hidden. [isDefault] marks the untouched defaults; a search text is
 * edited in place, and so are the filter sheet's days, food types and diets. [sortOption] orders the lists.
 */
@Parcelize
data class FilterParams(
    val isDefault: Boolean = true,
    val collectionDays: MutableList<CollectionDay> = mutableListOf(),
    val timeRange: CollectionTimeRange = CollectionTimeRange(),
    val foodTypes: MutableList<FoodType> = mutableListOf(),
    val dietCategories: MutableList<DietCategory> = mutableListOf(),
    var searchQuery: String = "",
    val hideSoldOut: Boolean = false,
    val sortOption: SortOption = SortOption.RELEVANCE,
) : Parcelable {

    /** Set while filters restored from an earlier session still have their search text to show in the search box. */
    @IgnoredOnParcel
    var restorePending: Boolean = false

    /** A copy with lists of its own, so that the filter sheet's in-place edits of one leave the other as it is. */
    fun detachedCopy(isDefault: Boolean = this.isDefault): FilterParams = copy(
        isDefault = isDefault, collectionDays = collectionDays.toMutableList(), foodTypes = foodTypes.toMutableList(),
        dietCategories = dietCategories.toMutableList()
    )

    /** True when any filter narrows the list (the search text is not a filter). */
    fun hasActiveFilters(): Boolean =
        collectionDays.isNotEmpty() || timeRange.hasTimeFilter() || foodTypes.isNotEmpty() ||
            dietCategories.isNotEmpty() || hideSoldOut

    /** True when the lists differ from the defaults: a filter narrows them or another order sorts them. */
    fun isActive(): Boolean = hasActiveFilters() || sortOption != SortOption.RELEVANCE

    /** Whether the lists search around a place the user picked rather than the device's location. */
    fun hasCustomLocation(): Boolean = app.order4.AppSettings2.selectedLocationName() == "Selected location"

    /** Whether filters narrow the list ([hasActiveFilters], the map's name for it). */
    fun isFilterApplied(): Boolean = hasActiveFilters()

    /** Whether the user changed the filters or the order from the defaults. */
    fun isFilterModified(): Boolean = !isDefault || isActive()

    /** Whether a search text narrows the list. */
    fun hasSearch(): Boolean = searchQuery.isNotBlank()

    /** Whether sold-out offers are left out (the Browse tab's sold-out switch is off then). */
    val soldOut: Boolean get() = hideSoldOut

    /** The pickup time window, as the list's screen event names it. */
    val timeFilter: CollectionTimeRange get() = timeRange

    /** The food types, as the list's screen event names them. */
    val category: List<FoodType> get() = foodTypes

    /** The diets, as the list's screen event names them. */
    val dietType: List<DietCategory> get() = dietCategories

    /** The pickup time window, as the filter sheet names it. */
    val collectionTime: CollectionTimeRange get() = timeRange

    /** The diets, as the filter sheet names them. */
    val dietPreferences: MutableList<DietCategory> get() = dietCategories

    /** The experiments of the user's settings, copied here by the filter sheet; no request reads them. */
    @IgnoredOnParcel
    var experiments: List<String> = emptyList()

    /** The form mode of the user's settings, copied here by the filter sheet; no request reads it. */
    @IgnoredOnParcel
    var formMode: String? = null
}
