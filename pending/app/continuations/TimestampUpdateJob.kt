/*
 * Stamps an impression event with the current time, then stores it.
 */
package app.continuations

import events.ImpressionEvent

class TimestampUpdateJob(
    private val holder: ImpressionEvent,
    private val source: EventRepository,
) {
    suspend fun run() {
        holder.timestamp = source.currentTimestamp().toString()
        // Saved after stamping, so the stored event carries the new time.
        source.impressionDao.updateImpressionEvent(holder)
    }
}
