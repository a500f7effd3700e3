/*
 * Returns the last heartbeat time from the tracker's data store, or 0L if none is stored.
 */
package app.continuations

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LastSentTimeReader(private val tracker: EventTracker) {
	suspend fun read(): Long = tracker.eventDataStore.data.map { it[EventTracker.HEARTBEAT_KEY] }.first() ?: 0L
}
