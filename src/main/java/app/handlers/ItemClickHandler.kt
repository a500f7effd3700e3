/*
 * A single-method functional interface, so a Kotlin lambda can act as the row's tap handler.
 */
package app.handlers

import adapter.BaseItem

/** What a tap on a row of a list does: it gets the row's item and its position in the list. */
fun interface ItemClickHandler {
    fun onItemClick(item: BaseItem, position: Int)
}
