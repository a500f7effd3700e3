/*
 * Suspend helpers used during flow collection. One switches a card to its out-of-time state on the
 * main thread. The other two transform a value, or the first two entries of an array, and emit the
 * result to the collector.
 */
package app.discover3

import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun safeCollectAnalytics(
    holder: SeltaRiaViewHolder,
    adapter: AdapterRow,
    item: SeltaRiaItem
) {
    withContext(Dispatchers.Main) {
        SeltaRiaViewHolder.applyState(holder, adapter, item, true)
    }
}

suspend fun safeCollectValue(
    collector: FlowCollector<Any?>,
    value: Any?,
    function: suspend (Any?) -> Any?
) {
    val result = function(value)
    collector.emit(result)
}

suspend fun safeCollectPair(
    collector: FlowCollector<Any?>,
    values: Array<*>,
    block: suspend (Any?, Any?) -> Any?
) {
    // An array with fewer than two entries throws here.
    val result = block.invoke(values[0], values[1])
    collector.emit(result)
}
