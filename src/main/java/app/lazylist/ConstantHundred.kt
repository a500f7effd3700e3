/*
 * Supplies the boxed Int 100 each time it is invoked.
 */
package app.lazylist

object ConstantHundred : () -> Any {
    override fun invoke(): Any {
        return 100
    }
}
