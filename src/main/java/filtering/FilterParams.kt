package filtering

import android.os.Parcelable
import com.app.tgtg.model.remote.item.ManufacturerItemInformation.DietCategory
import kotlinx.parcelize.Parcelize

/**
 * The filters of the offer lists: pickup days and time, food types, diet, the search text and
 * whether sold-out offers are hidden. [isDefault] marks the untouched defaults; a search text is
 * edited in place.
 */
@Parcelize
data class FilterParams(
    val isDefault: Boolean = true,
    val collectionDays: List<CollectionDay> = emptyList(),
    val timeRange: CollectionTimeRange = CollectionTimeRange(),
    val foodTypes: List<FoodType> = emptyList(),
    val dietCategories: List<DietCategory> = emptyList(),
    var searchQuery: String = "",
    val hideSoldOut: Boolean = false,
) : Parcelable {

    /** True when any filter narrows the list (the search text is not a filter). */
    fun hasActiveFilters(): Boolean =
        collectionDays.isNotEmpty() || timeRange.hasTimeFilter() || foodTypes.isNotEmpty() ||
            dietCategories.isNotEmpty() || hideSoldOut
}
