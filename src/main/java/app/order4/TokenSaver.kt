package app.order4

import androidx.datastore.preferences.core.edit

/**
 * Persists the access token, refresh token and expiry, then flags the user as logged in.
 */
class TokenSaver(
    private val repository: AuthRepository,
    private val accessToken: String,
    private val refreshToken: String,
    private val expiresAtUtc: Long,
) {
    suspend fun save() {
        // All three values are committed together in one edit.
        repository.dataStore.edit { prefs ->
            prefs[AuthRepository.ACCESS_TOKEN_KEY] = accessToken
            prefs[AuthRepository.REFRESH_TOKEN_KEY] = refreshToken
            prefs[AuthRepository.EXPIRES_AT_UTC_KEY] = expiresAtUtc
        }
        // Set only after the edit completes, so observers never see logged in before the tokens
        // are persisted.
        repository.loggedIn.value = true
    }
}
