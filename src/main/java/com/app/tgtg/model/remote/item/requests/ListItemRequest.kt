/*
 * Body of the item list search, which Builder assembles from the caller's location, paging and
 * FilterParams. build maps each filter to its wire form: enum names for food types, diets and
 * pickup days, the trimmed search text, the sort name and the hour range. Each is sent empty or
 * null when it narrows nothing.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import filtering.FilterParams
import filtering.SortOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val paging: Paging? = null,
    @SerialName("expand_radius_if_not_enough_items")
    val expandRadiusIfNotEnoughItems: Boolean = false,
    @SerialName("item_categories")
    val itemCategories: List<String> = emptyList(),
    @SerialName("diet_categories")
    val dietCategories: List<String> = emptyList(),
    @SerialName("hide_sold_out")
    val hideSoldOut: Boolean = false,
    @SerialName("search_phrase")
    val searchPhrase: String? = null,
    /** The order asked for (a filtering.SortOption's name); null for the backend's own. */
    val sorting: String? = null,
    /** The pickup days asked for (filtering.CollectionDay names), and the pickup hours (from, to; 0 to 24): none for any. */
    @SerialName("collection_days")
    val collectionDays: List<String> = emptyList(),
    @SerialName("collection_hours")
    val collectionHours: List<Float>? = null,
) {
    class Builder {
        private var userId: String? = null
        private var location: LatLngInfo? = null
        private var radius: Double? = null
        /**
         * Page 0 unless setPage says otherwise.
         */
        private var page: Int = 0
        /**
         * Twenty items per page unless setPageSize changes it.
         */
        private var pageSize: Int = 20
        private var expandRadius: Boolean = false
        /**
         * Null means no filtering, so build sends empty lists, false and nulls.
         */
        private var filter: FilterParams? = null

        fun setUserId(userId: String) = apply { this.userId = userId }

        fun setLocation(location: LatLngInfo) = apply { this.location = location }

        fun setRadius(radius: Double) = apply { this.radius = radius }

        fun setPage(page: Int) = apply { this.page = page }

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { this.expandRadius = expand }

        /** Narrows the items to the filters' food types and diets, pickup days and hours, without sold-out ones if asked, matching the search text, in the filters' order. */
        fun setFilter(filter: FilterParams?) = apply { this.filter = filter }

        /**
         * A search of "  pizza " is sent as "pizza", and one of only spaces as null. RELEVANCE
         * sorting is sent as null, which leaves the order to the backend. Hours are sent only when
         * the range's hasTimeFilter is true.
         */
        fun build() = ListItemRequest(userId, location, radius, Paging(page = page, pageSize = pageSize), expandRadius,
            filter?.foodTypes.orEmpty().map { it.name }, filter?.dietCategories.orEmpty().map { it.name },
            filter?.hideSoldOut ?: false, filter?.searchQuery?.trim()?.takeIf { it.isNotEmpty() },
            filter?.sortOption?.takeIf { it != SortOption.RELEVANCE }?.name, filter?.collectionDays.orEmpty().map { it.name },
            filter?.timeRange?.takeIf { it.hasTimeFilter() }?.values)
    }
}
