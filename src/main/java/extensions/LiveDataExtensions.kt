/*
 * Thin wrapper over LiveData.observe; the observer is removed when the owner is destroyed.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Passes each value of this state to [observer] while [owner] is started. */
fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { observer(it) }
}
