/*
 * Adapts a one-argument Kotlin Boolean function to java.util.function.Predicate by delegating test
 * to it.
 */
package app.discover

import java.util.function.Predicate

class PredicateAdapter(private val id : Int, private val function : Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(p0: Any?): Boolean {
        return function(p0)
    }
}
