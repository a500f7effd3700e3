/*
 * Turns a tap on a search result row into opening that offer's item screen, with the action picked
 * by [kind].
 */
package callbacks

import adapter.BaseItem
import app.browse.list.ItemListItem
import app.discover.SearchFragment
import app.navigation.FavoritesHelper

/** A tap on a row of the search results, one action per [kind]: 6 opens an offer's screen from [target] (SearchFragment). */
class SearchClickCallback(private val kind: Int, private val target: Any) : (BaseItem, Int) -> Unit {
    override fun invoke(item: BaseItem, position: Int) {
        when (kind) {
            // Rows that are not ItemListItems, rows without an item, and kinds other than 6 are
            // ignored.
            6 -> (item as? ItemListItem)?.item?.let {
                // [target] must be a SearchFragment here, or the cast throws.
                FavoritesHelper.startItemActivity(
                    "com.app.tgtg.activities.itemview.ItemViewActivity", (target as SearchFragment).requireActivity(),
                    it.information.itemId, null, "DISCOVER", "Search", "Screen_Discover", "SEARCH"
                )
            }
        }
    }
}
