package app.order4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Repository to manage Authentication Credentials (Access / Refresh tokens).
 *
 * **DataStore Key Mapping:**
 * - `accessToken`: token sent in the Bearer authorization header.
 * - `refreshToken`: refresh token.
 * - `accessTokenExpiresAtUtc`: expiry of the access token.
 */
class AuthRepository(val dataStore: DataStore<Preferences>) {

    companion object {
        val ACCESS_TOKEN_KEY = stringPreferencesKey("accessToken")
        val REFRESH_TOKEN_KEY = stringPreferencesKey("refreshToken")
        val EXPIRES_AT_UTC_KEY = longPreferencesKey("accessTokenExpiresAtUtc")
    }

    /**
     * Starts as true before any token has been read; it does not reflect stored credentials.
     */
    val loggedIn = MutableStateFlow(true)
    val loggedInFlow = loggedIn.asStateFlow()
    var logoutCallback: (() -> Unit)? = null

    /**
     * Blocks the caller while DataStore is read, twice in total.
     */
    fun getAuthHeader(): String? {
        val token = runBlocking { AccessTokenReader(this@AuthRepository).read() }
        if (token.isNullOrEmpty()) return null
        // Token is read a second time, so a concurrent change between reads can alter the header
        // value.
        return "Bearer " + runBlocking { AccessTokenReader(this@AuthRepository).read() }
    }

    /**
     * Authenticated requires both tokens non-empty; expiry is not checked here.
     */
    fun isAuthenticated(): Boolean {
        val accessToken = runBlocking { AccessTokenReader(this@AuthRepository).read() }
        if (accessToken.isNullOrEmpty()) return false
        val refreshToken = runBlocking { RefreshTokenReader(this@AuthRepository).read() }
        return !refreshToken.isNullOrEmpty()
    }

    /**
     * Stores the tokens of a login; the access token expires [accessTokenTtlSeconds] from now.
     * Called from Result callbacks, so it blocks while DataStore is written, as the readers do.
     */
    fun saveTokens(accessToken: String, refreshToken: String, accessTokenTtlSeconds: Long) {
        val expiresAtUtc = System.currentTimeMillis() + accessTokenTtlSeconds * 1000
        runBlocking { TokenSaver(this@AuthRepository, accessToken, refreshToken, expiresAtUtc).save() }
    }

    /** Removes the stored credentials at logout and flags the user as logged out. */
    suspend fun clearTokens() {
        TokenClearer(this).clear()
        loggedIn.value = false
    }
}
