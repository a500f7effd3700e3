package app.recycler

/** An entry of a list of cards: an [item] and the kind of row ([type]) it is shown as. */
class BaseItemWrapper(val item: Any?, val type: ItemType2)

/** The kinds of row of a list of cards: an item's card, or an extra row (the next page's loading row). */
enum class ItemType2 {
    BASE_ITEM,
    ITEM_EXTRA_1,
}
