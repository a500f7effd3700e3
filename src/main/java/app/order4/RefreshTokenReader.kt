/*
 * Returns the refresh token from the first preferences snapshot DataStore emits, or null when the
 * key is absent.
 */
package app.order4

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/** Reads the current refresh token once. */
class RefreshTokenReader(private val repository: AuthRepository) {
    suspend fun read(): String? =
        repository.dataStore.data.map { prefs -> prefs[AuthRepository.REFRESH_TOKEN_KEY] }.firstOrNull()
}
