/*
 * An OkHttp interceptor that forwards the chain's request unchanged and returns whatever response
 * the rest of the chain gives, so it alters no call.
 */
package app.interceptors

import app.order4.AuthRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits in front of DataDome's bot-protection interceptor (see NetworkSetup.createHttpClient).
 * Nothing in the app's code says it changes a request or a response, so it passes each call on
 * unchanged; it keeps the AuthRepository it is built with.
 */
class DataDomeAuthInterceptor(
    private val authRepository: AuthRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
