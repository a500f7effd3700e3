/*
 * Runs one blocking refresh: read the stored refresh token, call the endpoint, then save the new
 * tokens with an absolute expiry; any missing step returns false. Locking on the repository makes
 * a second caller wait, then refresh again with the token the first one saved.
 */
package token

import api.TokenRefreshApi
import app.order4.AuthRepository
import app.order4.RefreshTokenReader
import app.order4.TokenSaver
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.runBlocking

/**
 * Exchanges the stored refresh token for new tokens, synchronously (it runs on OkHttp's threads).
 * On success the new access token, refresh token and expiry (epoch milliseconds, now plus the
 * token's lifetime) are saved and true is returned; without a stored refresh token, on an
 * unsuccessful answer or on a network failure nothing is saved and false is returned.
 * One refresh runs at a time per repository.
 */
fun TokenRefreshApi.refreshToken(authRepository: AuthRepository): Boolean = synchronized(authRepository) {
    // runBlocking bridges the suspending read, so the thread holding the lock waits for it.
    val stored = runBlocking { RefreshTokenReader(authRepository).read() }
    if (stored.isNullOrEmpty()) return false
    val response = try {
        refreshToken(RefreshToken(stored)).execute()
    } catch (e: Exception) {
        null
    } ?: return false
    // The backend refused the refresh token: the session is over (UserRepository.unauthorizedEvents).
    if (response.code() == 401 || response.code() == 403) authRepository.loggedIn.value = false
    val result = response.takeIf { it.isSuccessful }?.body() ?: return false
    // For example, a lifetime of 3600 s gives now plus 3,600,000 ms.
    val expiresAtUtc = System.currentTimeMillis() + result.accessTokenTtlSeconds * 1000
    runBlocking { TokenSaver(authRepository, result.accessToken, result.refreshToken, expiresAtUtc).save() }
    true
}
