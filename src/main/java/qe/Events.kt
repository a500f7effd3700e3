/*
 * Adds one-shot event observation to LiveData that carries ValueHolder wrappers.
 */
package qe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import uievents.ValueHolder

/** Observes one-shot events (values wrapped in a [ValueHolder]): each is passed on once, then marked handled. */
fun <T> LiveData<ValueHolder>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { holder ->
        if (holder != null && !holder.flag) {
            // The flag is set before the observer runs, so a redelivery of the same holder, as
            // after a configuration change, is skipped.
            holder.flag = true
            @Suppress("UNCHECKED_CAST")
            observer(holder.value as T)
        }
    }
}
