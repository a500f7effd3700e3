/*
 * The handled flag lives on the holder, so an event reaches only the first EventObserver to see
 * it, not each one.
 */
package events

import androidx.lifecycle.Observer
import uievents.ValueHolder

/** Observes one-time events: hands each event's value to [handler] once, then marks it handled. */
class EventObserver(private val handler: (Any?) -> Any?) : Observer<ValueHolder> {

    override fun onChanged(value: ValueHolder) {
        if (!value.flag) {
            value.flag = true
            handler(value.value)
        }
    }
}
