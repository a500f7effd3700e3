/*
 * Builds log text naming a map entry whose expiration time could not be read.
 */
package app.core

internal class ExpirationTimeFailureLog(private val entry: Map.Entry<String, Any>) : () -> String {
    override fun invoke() = "Failed to get expiration time. Deleting entry: $entry"
}
