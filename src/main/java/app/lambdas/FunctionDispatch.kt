/*
 * Invoking this function with kind 5 returns Unit whatever the receiver is, and every other kind
 * throws IllegalStateException.
 */
package app.lambdas

class FunctionDispatch(val kind: Int) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        // other kinds wait in pending/app/lambdas/FunctionDispatch.kt
        5 -> Unit
        else -> error("FunctionDispatch kind $kind waits in pending/app/lambdas/FunctionDispatch.kt")
    }

    companion object {
        @JvmField val animationUnit = FunctionDispatch(5)
    }
}
