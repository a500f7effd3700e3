/*
 * Both reports end in onFavoritesForSaleObtained, so one implementation handles loads and tab
 * changes; a tab change always passes a null error.
 */
package listeners

/** Told (by the discover load) whether any favourite has items for sale, to drive the favourites tab's live state. */
interface FavoritesForSaleListener {
    fun onFavoritesForSaleObtained(hasItemsForSale: Boolean, error: Throwable?)

    /** The favourites tab's report: [onFavoritesForSaleObtained] without an error. */
    fun onFavoritesForSaleChanged(hasItemsForSale: Boolean) = onFavoritesForSaleObtained(hasItemsForSale, null)
}
