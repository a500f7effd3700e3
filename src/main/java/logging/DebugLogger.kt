/*
 * Sends the app's log calls to Timber at three levels: logMessage at info, log and both debug
 * methods at debug, and all the others at error. The aliases let callers written against different
 * names share one path. With no tree planted, every call is dropped.
 */
package logging

import timber.log.Timber

/** The app's debug log, written through Timber (MainApplication plants a DebugTree). */
object DebugLogger {

    /** The trees planted in Timber, in planting order. */
    val trees: List<Timber.Tree>
        get() = Timber.forest()

    fun log(message: String) {
        Timber.d(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun e(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    /**
     * Without a message, Timber logs the throwable's stack trace alone.
     */
    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    /** [logException], as the charity documents' observer names it. */
    fun logError(throwable: Throwable) = logException(throwable)

    /** The leveled logger that repositories write through: DebugLogger.logger.error(...). */
    val logger = Logger

    /**
     * Reached through logger; it uses the same levels as the outer debug and error methods.
     */
    object Logger {
        fun debug(message: String) {
            Timber.d(message)
        }

        fun error(message: String) {
            Timber.e(message)
        }

        fun error(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    /** The logger itself, for callers written against an instance. */
    val instance: DebugLogger get() = this

    fun logMessage(message: String) {
        Timber.i(message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun error(message: String) {
        Timber.e(message)
    }
}
