/*
 * Pairs a list entry with its row kind; the adapter maps each kind to a view type, and a BASE_ITEM
 * entry becomes a card.
 */
package app.recycler

/** An entry of a list of cards: an [item] and the kind of row ([type]) it is shown as. */
class BaseItemWrapper(val item: Any?, val type: ItemType2)

/**
 * The kinds of row of a list of cards: an item's card, or an extra row (the next page's loading row; in the parcel
 * list: 1 the explanation of parcels, 2 the note that few or none are available, 3 the sold-out title, 4 the NPS survey).
 */
enum class ItemType2 {
    BASE_ITEM,
    ITEM_EXTRA_1,
    ITEM_EXTRA_2,
    ITEM_EXTRA_3,
    ITEM_EXTRA_4,
}
