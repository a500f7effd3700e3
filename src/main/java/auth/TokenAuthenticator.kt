/*
 * Handles HTTP auth challenges for OkHttp by refreshing the token once and retrying the request
 * with the new Authorization header. It gives up when the user isn't authenticated or a retry
 * already happened.
 */
package auth

import api.TokenRefreshApi
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.order4.AuthRepository
import token.refreshToken

class TokenAuthenticator(
    private val tokenApiService: TokenRefreshApi,
    private val tokenManager: AuthRepository
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A chain of more than one response means a retry has already been attempted.
        if (!tokenManager.isAuthenticated() || generateSequence(response) { it.priorResponse }.count() > 1) {
            return null
        }

        // Locking on this keeps concurrent 401 responses from refreshing the token in parallel.
        synchronized(this) {
            if (tokenApiService.refreshToken(tokenManager)) {
                val authHeader = tokenManager.getAuthHeader()
                return authHeader?.let {
                    response.request.newBuilder()
                        .header("Authorization", it)
                        .build()
                }
            }
            return null
        }
    }
}
