/*
 * Collects a flow of the store's state, wrapped in FlowWrapper, and passes each value to a
 * StateHandler for the same store.
 */
package app.flow

import com.google.android.gms.internal.measurement.k3_2
import kotlinx.coroutines.CoroutineScope

class StateCollector(val store: StoreUpdater) {
    suspend fun collectStates(scope: CoroutineScope) {
        k3_2.n0(StoreStateReader(store, 0))
            .let { FlowWrapper(it, 0) }
            .collect(xn.p_2(kotlin.jvm.internal.d0_2(), 1, StateHandler(store, 0)))
    }
}
