package app.favorites

import com.app.tgtg.model.remote.item.response.Item

/** The screen behind a list of item cards: told when a card's heart or the card itself is clicked. */
interface ItemChangedCallback {

    /** The heart of [item]'s card was clicked: the item's favourite state is to change. */
    fun updateFavorite(item: Item)

    /** [item]'s card was clicked: the item is to be shown. */
    fun showDetail(item: Item)
}
