/*
 * Wraps a Compose MutableState, so callers outside Compose can set the flag while composables
 * reading it recompose.
 */
package state

import androidx.compose.runtime.MutableState

/** A flag of the survey's screen (progress bar filled, page closing) that its pages read as state. */
class ArrowState(private val state: MutableState<Boolean>) {

    fun setValue(value: Boolean) {
        state.value = value
    }
}
