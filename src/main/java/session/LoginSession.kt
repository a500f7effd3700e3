/*
 * Implementers handle all three outcomes; only onSuccess hands over a provider token.
 */
package session

/**
 * Receives the outcome of a Google or Facebook sign-in: the provider's token for the backend, or
 * that the user cancelled, or an error.
 */
interface LoginSession {
    fun onSuccess(token: String)

    fun onCancel()

    fun onError(error: Throwable)
}
