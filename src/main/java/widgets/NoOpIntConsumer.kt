/*
 * A shared (Int) -> Unit that discards every value passed to it.
 */
package widgets

object NoOpIntConsumer : (Int) -> Unit { override fun invoke(value: Int) { } }
