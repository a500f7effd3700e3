package app.flashsale.ui

import flowutils.FlowUtils
import kotlinx.coroutines.CoroutineScope
import n0.f1_2

class CollectFlowCoroutine(
    private val argLong: Long,
    private val argView: f1_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the flow is built and collected inside this suspend call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the values from argLong down to 0 through the start, delay and completion steps into the state.
        val progression = rn.k_2.i(rn.g_2(argLong, 0, -1L))
        val source = androidx.databinding.h_2(0, progression)
        val started = xn.n_2(LoadDataCoroutine(argLong, argView), source)
        // Only the first value skips the one-second wait, so a countdown from 3 takes about 3
        // seconds.
        val delayed = FlowUtils.onEachValue(DelayedChangeCoroutine(argLong), started)
        xn.l_2(delayed, ViewModelCoroutine(argView, 0)).h(u.g_2(argView, 2))
    }

}
