// Stands in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), a crash
// reporting service not served on Maven Central: the calls the app makes; recorded exceptions go
// to the debug log and are kept in memory instead of being uploaded.
package com.google.firebase.crashlytics

import timber.log.Timber
import java.util.Collections

class FirebaseCrashlytics private constructor() {

    /** The non-fatal exceptions recorded since the process started. */
    val recorded: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    fun recordException(throwable: Throwable) {
        recorded += throwable
        Timber.e(throwable, "Non-fatal exception recorded")
    }

    /**
     * Messages only reach the debug log; Crashlytics would keep them for the next report.
     */
    fun log(message: String) {
        Timber.i(message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
