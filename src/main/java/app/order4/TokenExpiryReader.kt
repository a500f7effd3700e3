/*
 * Returns the stored access-token expiry in epoch milliseconds, as saveTokens computes it, or null
 * when none is stored.
 */
package app.order4

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/** Reads the current token expiry once. */
class TokenExpiryReader(private val repository: AuthRepository) {
    suspend fun read(): Long? =
        repository.dataStore.data.map { prefs -> prefs[AuthRepository.EXPIRES_AT_UTC_KEY] }.firstOrNull()
}
