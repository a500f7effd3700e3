/*
 * Removes the access token, refresh token and expiry in a single DataStore edit, so all three are
 * cleared together; keys already absent are skipped.
 */
package app.order4

import androidx.datastore.preferences.core.edit

/**
 * Clears persisted auth credentials.
 */
class TokenClearer(private val repository: AuthRepository) {
    suspend fun clear() = repository.dataStore.edit { prefs ->
        prefs.remove(AuthRepository.ACCESS_TOKEN_KEY)
        prefs.remove(AuthRepository.REFRESH_TOKEN_KEY)
        prefs.remove(AuthRepository.EXPIRES_AT_UTC_KEY)
    }
}
