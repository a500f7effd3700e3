/*
 * Tries to fetch the current position, then switches to the main dispatcher. There it passes the
 * position to the consumer through locationCallback, or runs the runner if the fetch threw or
 * returned null.
 */
package app.location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.callbacks.Consumer

internal suspend fun LocationFetcher.loadAndUpdateAction(fetchLocation: Boolean, consumer: Consumer, runner: Runnable) {
    val latLng = try {
        fetchCurrentLatLng(fetchLocation)
    } catch (ingore: Throwable) {
        null
    }

    withContext(Dispatchers.Main) {
        if (latLng != null) {
            locationCallback(consumer, latLng, this@loadAndUpdateAction)
        } else {
            runner.run()
        }
    }
}
