/*
 * Splits the start-flow repository into two interfaces: app settings and the push token in one,
 * and the startup call with its forced flag in the other.
 */
package app.continuations

import com.app.tgtg.model.remote.AppSettings

// The start-flow repository (repository.AppStartRepository) as its resume frames name it.

/** The app settings and the push token of the start flow. */
interface SettingsRepository {
    suspend fun fetchAppSettings(): AppSettings

    suspend fun updateToken(token: String?)
}

/** The start call of the start flow. */
interface HostRepository {
    suspend fun fetchStartup(forced: Boolean): Boolean
}
