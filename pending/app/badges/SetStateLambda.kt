/*
 * One-argument callback that fills two shared states by kind. Kind 0 stores the argument as an Int
 * and sets the flag to true. Any other kind stores the active status and sets the flag to its
 * negation.
 */
package app.badges

import state.ArrowState
import status.ActiveState
import status.ActiveStateImpl

class SetStateLambda(
    private val valueState: ArrowState,
    private val flagState: ArrowState,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                valueState.value = (p1 as Number).toInt()
                flagState.value = true
            }
            else -> {
                // Any other kind requires an ActiveStateImpl argument; a different type throws
                // ClassCastException.
                val m = p1 as ActiveState
                val o: ActiveStateImpl = (m as ActiveStateImpl)
                valueState.value = o.isActive()
                flagState.value =(!o.isActive())
            }
        }
    }
}
