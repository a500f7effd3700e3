/*
 * Fixed log message used when reading the active session throws.
 */
package app.core

internal object GetActiveSessionFailureLog : () -> String {
    override fun invoke() = "Failed to get the active session from the storage."
}
