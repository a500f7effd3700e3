/*
 * Coroutine body that collects the activity's message flow. Through ItemCountSuspendLambda, it
 * writes each emitted count into the shared int holder that the caller supplied.
 */
package app.badges

import app.ui.BaseActivity
import flows.FlowUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as LaunchScope

class ObserveItemsSuspendLambda(
    private val source: BaseActivity,
    private val state: Ref.IntRef,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        FlowUtils.collect(source.messageFlow, ItemCountSuspendLambda(state))
    }
}
