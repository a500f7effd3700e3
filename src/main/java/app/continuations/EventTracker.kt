/*
 * Holds impressions in memory, keeps a session start time in a preferences DataStore, and starts
 * heartbeat sends. Creating an instance starts a timer that calls trackAndUploadImpressions at
 * once and then every 20 seconds. Impression and heartbeat work runs on IO coroutines in
 * externalScope, so those calls return before the work finishes.
 */
package app.continuations

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import api.ApiService
import app.order4.OrderDataSource
import analytics.ImpressionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.DebugLogger
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

class EventTracker(
	context: Context,
	val externalScope: CoroutineScope,
	val apiService: ApiService,
	val userRepository: UserRepository,
	val impressionDao: OrderDataSource,
	val eventDataStore: DataStore<Preferences>
) {
	var isSending = false

	val pendingImpressions = mutableMapOf<String, ImpressionEvent>()

	init {
		Timer("postImpressions", false).scheduleAtFixedRate(
			delay = 0,
				period = 20000
			) {
				trackAndUploadImpressions()
		}
	}

	private fun trackAndUploadImpressions() {
	}

	/**
	 * If no session time is stored, or the stored one is at least 10 minutes (600000 ms) old,
	 * stores now and returns it; otherwise returns the stored value. Example: stored 1000000 and
	 * now 1500000 gives 1000000.
	 */
	suspend fun updateSessionTimestamp(): Long? {
		val nowTimestamp = System.currentTimeMillis()
		var lastSessionPresent: Long? = runBlocking {
			eventDataStore.data.map { it[SESSION_KEY] }.first()
		}
		if (lastSessionPresent == null || nowTimestamp - lastSessionPresent >= 1000 * 60 * 10) {
			eventDataStore.edit { prefs -> prefs[SESSION_KEY] = nowTimestamp }
			lastSessionPresent = nowTimestamp
		}
		return lastSessionPresent
	}

	fun trackImpression(impression: ImpressionEvent) {
		DebugLogger.log("Adding Impression $impression")
		// The map is written from IO threads while holding its lock.
		externalScope.launch(Dispatchers.IO) {
			synchronized(pendingImpressions) {
				// The key joins event, item id and time. A repeat impression with the same three
				// values replaces the earlier entry.
				pendingImpressions[impression.event + impression.itemId + impression.time] = impression
			}
		}
	}

	fun sendHeartbeat() {
		externalScope.launch(Dispatchers.IO) { HeartbeatSender(this@EventTracker).send() }
	}

	companion object {
		/**
		 * HeartbeatSender writes the last successful heartbeat time here, and LastSentTimeReader
		 * reads it back.
		 */
		val HEARTBEAT_KEY = longPreferencesKey("heartbeat")
		val SESSION_KEY = longPreferencesKey("session")
	}

}
