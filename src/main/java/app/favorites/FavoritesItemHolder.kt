package app.favorites

import app.binding.FavoriteCardBinding
import com.app.tgtg.model.remote.item.response.Item

/**
 * Bundles an item with its card binding and change callback.
 */
class FavoritesItemHolder(val item: Item, val itemBinding: FavoriteCardBinding, val itemChangedCallback: ItemChangedCallback)

/** The card's heart was clicked. */
fun FavoritesItemHolder.updateFavorite() = itemChangedCallback.updateFavorite(item)

/** The card was clicked. */
fun FavoritesItemHolder.showDetail() = itemChangedCallback.showDetail(item)
