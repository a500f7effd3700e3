package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx.coroutines' launch with its defaults (BuildersKt.launch$default), as the filter sheet names it. */
object CoroutineBuilders {

    /** launch([scope], [context], [start], [block]); a set bit 1 of [mask] takes the default context, bit 2 the default start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

    /** launch([scope], [block]) with the default context and start. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

/** [CoroutineBuilders], as the post-purchase phone step names it. */
typealias CoroutineHelpers = CoroutineBuilders
