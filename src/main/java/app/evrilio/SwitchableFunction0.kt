/*
 * Wraps a nullable zero-argument callback, and its mode picks the result. Modes 4 to 26 run the
 * callback and return Unit; all other modes return the callback's result cast to
 * ViewModelStoreOwner, throwing if it is null or another type.
 */
package app.evrilio

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SwitchableFunction1(
    val mode: Int,
    val callback: Function0<*>?,
) : Lambda<Any>(0), Function0<Any> {

    fun produceOwner(): ViewModelStoreOwner = callback!!.invoke() as ViewModelStoreOwner

    fun runCallback() {
        when (mode) {
            // These modes allow a missing callback
            19, 20, 25 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }

    override fun invoke(): Any = when (mode) {
        0, 1, 2, 3 -> produceOwner()

        4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> {
            runCallback()
            Unit
        }

        else -> produceOwner()
    }
}
