// Stands in for DataDome's Android SDK entry point (co.datadome.sdk.DataDomeSDK), a bot-protection
// SDK not served on Maven Central: only the configuration call the app makes.
package co.datadome.sdk

import android.app.Application

/** DataDome's SDK configuration; here it only holds what the app passes. */
class DataDomeSDK private constructor() {

    /** The settings DataDomeInterceptor is built with. */
    class Builder(val application: Application, val key: String, val version: String)

    companion object {
        @JvmStatic
        fun with(application: Application, key: String, version: String): Builder =
            Builder(application, key, version)
    }
}
