/*
 * Builds log text for a failed child coroutine of SerialCoroutineScope, using the exception's
 * toString.
 */
package app.core

internal class ChildExceptionLog(private val exception: Throwable) : () -> String {
    override fun invoke(): String {
        return "Child job of SerialCoroutineScope got exception: ${exception.toString()}"
    }
}
