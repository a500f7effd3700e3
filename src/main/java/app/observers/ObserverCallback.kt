/*
 * A single Observer class whose behaviour is chosen by an integer kind applied to an untyped
 * target.
 */
package app.observers

import androidx.lifecycle.Observer

/**
 * Live-data observers of the app's screens in one class (an R8 lambda group); [kind] picks how [target] takes
 * the value. Kind 16: [target] is a function of the value (the parcel details screen's
 * app.manufacturer.ManufacturerItemDetailsHandler).
 */
class ObserverCallback(private val kind: Int, private val target: Any) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Kinds other than 16 ignore the value entirely. A target of the wrong type fails only
        // when a value arrives.
        when (kind) {
            16 -> (target as (Any?) -> Unit)(value)
        }
    }
}
