/*
 * Adapts a lambda to a LiveData Observer.
 */
package observers

import androidx.lifecycle.Observer

/** An observer passing each value to [onValue]; [kind] names the screen observing (2: the filter sheet). */
class LambdaObserver(val kind: Int, private val onValue: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Every value, null included, reaches onValue unchanged.
     */
    override fun onChanged(value: Any?) {
        onValue(value)
    }
}
