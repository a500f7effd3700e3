/*
 * Prepares each outgoing request. It drops an internal marker header and skips authorization when
 * the marker opts out. Otherwise it refreshes an expired token under a lock, then attaches the
 * repository's current Authorization header.
 */
package app.interceptors

import api.TokenRefreshApi
import app.order4.AuthRepository
import app.order4.TokenExpiryReader
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import token.refreshToken

/**
 * Adds the signed-in user's `Authorization` header to each request. A request carrying the
 * `withoutAuthorization: true` marker (see ApiService.getAppSettings) is sent without it; the
 * marker itself never leaves the app. When the stored expiry says the access token has expired,
 * the token is refreshed first, the same way TokenAuthenticator does after a 401.
 */
class AuthHeaderInterceptor(
    private val tokenRefreshApi: TokenRefreshApi,
    private val authRepository: AuthRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The marker is stripped before the branch, so it is never forwarded, while its value is
        // still read from the original request.
        val request = chain.request().newBuilder().removeHeader(NO_AUTH_MARKER).build()
        if (chain.request().header(NO_AUTH_MARKER) == "true") return chain.proceed(request)

        if (authRepository.isAuthenticated()) {
            // Locking on the shared repository makes concurrent requests refresh one at a time,
            // and each re-checks expiry first.
            synchronized(authRepository) {
                if (isExpired()) tokenRefreshApi.refreshToken(authRepository)
            }
        }
        val authHeader = authRepository.getAuthHeader() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", authHeader).build())
    }

    private fun isExpired(): Boolean {
        // A missing stored expiry counts as not expired. runBlocking holds the calling OkHttp
        // thread while the expiry is read.
        val expiresAtUtc = runBlocking { TokenExpiryReader(authRepository).read() } ?: return false
        return expiresAtUtc <= System.currentTimeMillis()
    }

    private companion object {
        const val NO_AUTH_MARKER = "withoutAuthorization"
    }
}
