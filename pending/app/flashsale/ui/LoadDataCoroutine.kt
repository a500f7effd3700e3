/*
 * Suspending action that takes a flow collector but never uses it, and runs TimerStartCoroutine
 * with argTtl and argView on the main dispatcher.
 */
package app.flashsale.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import n0.f1_2

class LoadDataCoroutine(
    private val argTtl: Long,
    private val argView: f1_2
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        withContext(Dispatchers.Main, TimerStartCoroutine(argTtl, argView))
    }

}
