/*
 * Delivers each ValueHolder event in at most one onEvent call by setting its flag before the call.
 * The flag lives on the value itself, so all observers of the same LiveData share it, and only the
 * first one notified gets the event.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import uievents.ValueHolder

/**
 * Observes one-shot events for [owner]: a [ValueHolder] value is passed on once (its flag marks it handled, so a
 * new observer or a configuration change doesn't get it again); any other value is passed on as it is.
 */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (Any?) -> Unit) {
    observe(owner) { value ->
        if (value is ValueHolder) {
            if (!value.flag) {
                value.flag = true
                onEvent(value.value)
            }
        } else {
            onEvent(value)
        }
    }
}

/** Observes the events of a lazily made live data (made now) for [owner], as [observeEvent] does. */
@JvmName("observeLazyEvent")
fun <T> Lazy<LiveData<T>>.observeEvent(owner: LifecycleOwner, onEvent: (Any?) -> Unit) {
    value.observeEvent(owner, onEvent)
}
