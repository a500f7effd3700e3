/*
 * Builds the log text for skipping an event that is already cached.
 */
package app.core

internal class DuplicateEventLog(private val message: MessageModel?) : () -> String {
    override fun invoke() = "Event already seen in cache. Ignoring duplicate: $message"
}
