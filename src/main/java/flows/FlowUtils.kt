package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow helpers of the screens' coroutines. */
object FlowUtils {

    /** Hands each value of [flow] to [collector] until the calling coroutine ends. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
