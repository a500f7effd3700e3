/*
 * Sends one HEARTBEAT tracking event for the current user unless a heartbeat was already stored
 * for today or there is no user id. It reads the last send time through LastSentTimeReader and
 * posts one event with the current time and date strings. Only a successful result stores the send
 * time, which makes later calls that day return early. A failure is logged and leaves the stored
 * time as it was, so the next call tries again.
 */
package app.continuations

import android.text.format.DateUtils
import androidx.datastore.preferences.core.edit
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.coroutines.runBlocking
import logging.DebugLogger
import util.DateFormatter
import java.util.Date

class HeartbeatSender(private val tracker: EventTracker) {
	suspend fun send() {
		// A missing key reads as 0L, which is not today, so the first send goes ahead.
		val lastSentTime = runBlocking { LastSentTimeReader(tracker).read() }
		val userId = tracker.userRepository.currentUser().userId

		if (DateUtils.isToday(lastSentTime) || userId.isNullOrEmpty()) {
			DebugLogger.log("Heartbeat already sent today or no user " + userId)
			return
		}

		try {
			val result = tracker.apiService.sendTrackingEvents(
				TrackingEventsRequest(
					userId,
					arrayListOf(
						TrackingEventRequest(
							"HEARTBEAT",
							null,
							DateFormatter.timeFormat.get()!!.format(Date()),
							DateFormatter.dateFormat.get()!!.format(Date())
						)
					)
				)
			)
			result.fold(
				onSuccess = {
					val sentTime = System.currentTimeMillis()
					tracker.eventDataStore.edit { prefs -> prefs[EventTracker.HEARTBEAT_KEY] = sentTime }
					DebugLogger.log("Heartbeat sent..." + userId)
				},
				onFailure = {
					DebugLogger.logError(it,"Heartbeat not sent..." + userId)
				}
			)
		} catch (e: ClassCastException) {
			// Only ClassCastException is caught here. Any other exception reaches the caller.
			DebugLogger.logException(e)
		}
	}

}
