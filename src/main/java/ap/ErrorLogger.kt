/*
 * Sends recovered exceptions to Timber at error level, with the stack trace attached to the log
 * entry.
 */
package ap

import android.content.Context
import timber.log.Timber

/** Logs an exception that the app recovers from, so it shows in the debug log with its trace. */
object ErrorLogger {

    fun logException(context: Context?, throwable: Throwable) {
        // A null context leaves the suffix empty, so the message is just "Handled exception";
        // otherwise the caller's class name follows it.
        Timber.e(throwable, "Handled exception%s", context?.let { " in ${it.javaClass.simpleName}" }.orEmpty())
    }
}
