package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import n5.h0_2

/** kotlinx.coroutines' launch with its defaults (BuildersKt.launch$default), as the filter sheet names it. */
object CoroutineBuilders {

    /** launch([scope], [context], [start], [block]); a set bit 1 of [mask] takes the default context, bit 2 the default start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        h0_2.C(scope, context, start, block, mask)

    /** launch([scope], [block]) with the default context and start. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

/** [CoroutineBuilders], as the post-purchase phone step names it. */
typealias CoroutineHelpers = CoroutineBuilders
