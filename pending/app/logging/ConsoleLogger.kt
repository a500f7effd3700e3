/*
 * Prints event log messages to standard output. A mutable, process-wide level filters them; it
 * starts at INFO and can be switched to DEBUG.
 */
package app.logging

import eventlog.EventLogger
import eventlog.LogLevel

object ConsoleLogger : EventLogger {

    var level: LogLevel = LogLevel.INFO

    override fun logOptedOutSkip() {
        log(LogLevel.INFO, "Skip event for opt out config.")
    }

    override fun logError(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun logWarning(message: String) {
        log(LogLevel.WARN, message)
    }

    override fun logDebug(message: String) {
        log(LogLevel.DEBUG, message)
    }

    override fun enableDebugLogging() {
        level = LogLevel.DEBUG
    }

    private fun log(messageLevel: LogLevel, message: String) {
        // Compares levels by LogLevel declaration order. A message prints when the current level
        // is declared no later than the message's own level.
        if (level.compareTo(messageLevel) <= 0) {
            println(message)
        }
    }
}
