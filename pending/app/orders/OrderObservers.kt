/*
 * Every assignment to orderChanged, even one that repeats the same value, calls notifyOrderChange
 * on each registered listener, in list order.
 */
package app.orders

import kotlin.properties.Delegates

object OrderObservers {
    val listeners = mutableListOf<OrderChangeListener>()
    private val orderChangedProperty =
        Delegates.observable<String?>(null) {_, _, _ ->
            listeners.forEach { it.notifyOrderChange() }
        }

    var orderChanged: String? by orderChangedProperty
}
