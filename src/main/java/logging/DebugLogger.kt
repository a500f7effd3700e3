package logging

import timber.log.Timber

/** The app's debug log, written through Timber (MainApplication plants a DebugTree). */
object DebugLogger {

    fun log(message: String) {
        Timber.d(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }
}
