/*
 * Fixed log message used when saving a session to storage throws.
 */
package app.core

internal object UpsertSessionFailureLog : () -> String {
    override fun invoke() = "Failed to upsert active session in the storage."
}
