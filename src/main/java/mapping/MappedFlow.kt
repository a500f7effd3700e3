/*
 * Applies a per-kind transform to a flow by collecting upstream through a SourceRepository that
 * wraps the downstream collector.
 */
package mapping

import app.flow.SourceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [upstream] with each value mapped (or filtered) as app.flow.SourceRepository's kind [index] says:
 * e.g. kind 5 reads the session timestamp out of the event tracker's preferences.
 */
class MappedFlow(private val upstream: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Cold: each collect runs upstream again.
        upstream.collect(SourceRepository(collector, index))
    }
}
