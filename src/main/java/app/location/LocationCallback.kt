/*
 * Runs LocationCallbackLambda as a child scope of the caller's coroutine, so this function returns
 * only after the lambda has handed the position to the consumer and all its child work has
 * finished.
 */
package app.location

import androidx.core.util.Consumer
import hd.ItemPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Hands [position] to [consumer] as a LatLngInfo by running LocationCallbackLambda in the
 * caller's scope (loadAndUpdateAction calls it on the main thread once a fix is had).
 */
internal suspend fun locationCallback(consumer: Consumer<Any?>?, position: ItemPosition, fetcher: LocationFetcher) {
    @Suppress("UNCHECKED_CAST")
    coroutineScope(LocationCallbackLambda(consumer, position, fetcher, null) as suspend CoroutineScope.() -> Unit)
}
