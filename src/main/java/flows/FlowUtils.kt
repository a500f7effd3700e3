package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Flow helpers of the screens' coroutines. */
object FlowUtils {

    /** Hands each value of [flow] to [collector] until the calling coroutine ends. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)

    /** The first value of [flow]; the flow is cancelled once it is read. */
    suspend fun <T> first(flow: Flow<T>): T = flow.first()

    /** Runs [block] while [owner] is started: again at each start, cancelled at each stop. */
    suspend fun runOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}

/** Hands each value of the flow to [action] until the calling coroutine ends. */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = collect { action(it) }
