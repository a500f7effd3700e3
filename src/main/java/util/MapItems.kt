/*
 * Adds an item availability check and a logging shortcut that accepts an optional message.
 */
package util

import com.app.tgtg.model.remote.item.response.BasicItem
import logging.DebugLogger

/** Whether the offer can be picked up (bought) now. */
fun BasicItem.isPickupAvailable(): Boolean = isAvailable

/** Logs [throwable], with [message] when there is one. */
fun logError(message: String?, throwable: Throwable) {
    // The DebugLogger entry is chosen by whether a message exists, so a null message is never
    // passed on.
    if (message == null) DebugLogger.error(throwable) else DebugLogger.logError(throwable, message)
}
