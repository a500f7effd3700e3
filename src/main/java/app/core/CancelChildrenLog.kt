/*
 * Log message written when SerialCoroutineScope cancels its child jobs.
 */
package app.core

internal object CancelChildrenLog : () -> String {
    override fun invoke() = "Cancelling children of SerialCoroutineScope"
}
