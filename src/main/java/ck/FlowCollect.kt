/*
 * Suspends until the flow ends; an exception from action ends collection.
 */
package ck

import kotlinx.coroutines.flow.Flow

/** Collects [flow], handing each value to [action] in turn. */
suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.collect { action(it) }
}
