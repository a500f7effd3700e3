/*
 * Adapts a plain lambda to ItemClickHandler, so a list can take a callback without writing a
 * handler class.
 */
package listeners

import adapter.BaseItem
import app.handlers.ItemClickHandler

/** A list's row taps, handed to [callback] with the row's item and position. */
class ClickListenerAdapter(private val callback: (BaseItem, Int) -> Unit) : ItemClickHandler {
    override fun onItemClick(item: BaseItem, position: Int) {
        callback(item, position)
    }
}
