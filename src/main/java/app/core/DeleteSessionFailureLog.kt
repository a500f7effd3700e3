/*
 * Fixed log message used when deleting a stored session throws.
 */
package app.core

internal object DeleteSessionFailureLog : () -> String {
    override fun invoke() = "Failed to delete the sealed session from the storage."
}
