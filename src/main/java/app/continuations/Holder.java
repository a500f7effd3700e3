/*
 * Pairs a key set with a list state flow that starts empty; events is a read-only view of state,
 * so observers cannot set it.
 */
package app.continuations;

import java.util.HashSet;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Holder {
   public final HashSet keys = new HashSet<>();
   public final MutableStateFlow state = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
   public final StateFlow events = FlowKt.asStateFlow(state);
}
