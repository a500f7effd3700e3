/*
 * Fixed log message used when publishing a storage exception event fails.
 */
package app.core

internal object PublishExceptionFailureLog : () -> String {
    override fun invoke() = "Error occured while publishing exception."
}
