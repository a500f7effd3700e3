/*
 * Adapts a Kotlin function to a lifecycle Observer that forwards each changed value to it.
 */
package app.notifications

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val variant: Int, private val function: Function1<Any?, kotlin.Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    /**
     * Equality and hash use only the wrapped function, ignoring variant, so two wrappers of one
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
