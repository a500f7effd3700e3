/*
 * Supplies the boxed Int 30 each time it is invoked.
 */
package app.lazylist

object ConstantThirty : () -> Any {
    override fun invoke(): Any {
        return 30
    }
}
