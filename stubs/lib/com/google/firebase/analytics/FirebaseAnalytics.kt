// Stands in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), an analytics
// service not served on Maven Central: the calls the app makes; logged events go to the debug log
// and are kept in memory instead of being uploaded.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import timber.log.Timber
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** The events logged since the process started, by name with their parameters. */
    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())

    /**
     * Names and parameters are stored unchecked, unlike Firebase, which rejects invalid event
     * names.
     */
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Timber.d("Analytics event %s %s", name, params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
