/*
 * Takes the first preferences snapshot DataStore emits and returns the stored access token, or
 * null when none is stored.
 */
package app.order4

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/** Reads the current access token once. */
class AccessTokenReader(private val repository: AuthRepository) {
    suspend fun read(): String? =
        repository.dataStore.data.map { prefs -> prefs[AuthRepository.ACCESS_TOKEN_KEY] }.firstOrNull()
}
