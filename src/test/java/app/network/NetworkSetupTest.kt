/*
 * Runs the application's ApiService against a MockWebServer on loopback to check token refresh
 * after a 401, error bodies turned into ApiErrorException, and answers wrapped in Result. The
 * dispatcher answers the refresh path with new tokens, the email-change path with a 400 error
 * body, and every other path with a user when the request has no Authorization header or carries
 * the new token, otherwise with 401. startServer must run before each test so ApiHolder.server
 * names the port the server picked.
 */
package app.network

import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import api.ApiService
import app.network.retrofit.CallAdapterFactory
import app.network.retrofit.createResuming
import app.order4.AccessTokenReader
import app.order4.RefreshTokenReader
import app.order4.TokenSaver
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.google.common.util.concurrent.MoreExecutors
import errors.ApiErrorException
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The app's own ApiService, as AppComponent builds it, against a server on loopback. */
@RunWith(RobolectricTestRunner::class)
class NetworkSetupTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * Getters, so each use reads the current objects from the application.
     */
    private val api get() = app.tooGoodToGoApi.apiService
    private val auth get() = app.component.authRepository.get()
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/auth/v4/token/refresh" -> MockResponse().setBody(
                    """{"access_token":"new","refresh_token":"refresh-2","access_token_ttl_seconds":3600}"""
                )
                "/api/user/v2/emailChangeRequest" ->
                    MockResponse().setResponseCode(400).setBody("""{"errors":[{"code":"INVALID_EMAIL_CHANGE_REQUEST"}]}""")
                else -> if (request.getHeader("Authorization") in setOf(null, "Bearer new")) {
                    // Requests without an Authorization header get the user too, as do those with
                    // the refreshed token; only another token is refused.
                    MockResponse().setBody("""{"user_id":"u1"}""")
                } else {
                    MockResponse().setResponseCode(401)
                }
            }
        }
        // Port 0 lets the system choose a free port, which the next line reads back.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        ApiHolder.server = Server("Local", "127.0.0.1:${server.port}", production = false, https = false)
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun a401RefreshesTheTokensAndRetries() = runBlocking {
        // Saves an access token the server refuses, expiring a minute from now, so the client
        // sends it as is and only refreshes after the 401.
        TokenSaver(auth, "old", "refresh-1", System.currentTimeMillis() + 60_000).save()

        assertEquals("u1", api.getUserSettings().getOrThrow().userId)

        // Requests are taken in arrival order: the refused call, the refresh, then the retry with
        // the new token.
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/api/auth/v4/token/refresh", refresh.path)
        // The refresh request carries the saved refresh token as its JSON body.
        assertEquals("""{"refresh_token":"refresh-1"}""", refresh.body.readUtf8())
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        // Both tokens from the refresh answer must be stored.
        assertEquals("new", AccessTokenReader(auth).read())
        assertEquals("refresh-2", RefreshTokenReader(auth).read())
    }

    @Test
    fun anErrorBodyReachesTheCallerAsApiErrorException() = runBlocking {
        val error = api.requestEmailChange(EmailChangeRequest("a@b.c")).exceptionOrNull()

        assertTrue(error is ApiErrorException)
        // errorCode comes from the first entry in the body's errors list and httpStatus from the
        // answer's status.
        assertEquals("INVALID_EMAIL_CHANGE_REQUEST", (error as ApiErrorException).errorCode)
        assertEquals(400, error.httpStatus)
        // Callers that check the answer's status (`is HttpException && code() == 400`) see it too.
        assertEquals(400, (error as HttpException).code())
    }

    @Test
    fun aSuccessfulAnswerReachesTheCallerAsSuccess() = runBlocking {
        val result = api.getUserSettings()

        assertTrue(result.isSuccess)
        assertEquals("u1", result.getOrThrow().userId)
    }

    /** An answer that comes before the call suspends (here the client runs calls on the caller's thread) is a Result too. */
    @Test
    fun anAnswerBeforeTheCallSuspendsReachesTheCallerAsResult() = runBlocking {
        // A direct executor makes OkHttp run the call on the calling thread, so the answer arrives
        // before the adapter suspends; CallAdapterFactory and createResuming must still hand it
        // back as a Result.
        val client = OkHttpClient.Builder().dispatcher(okhttp3.Dispatcher(MoreExecutors.newDirectExecutorService())).build()
        val api = Retrofit.Builder().baseUrl(server.url("/")).client(client).addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().createResuming(ApiService::class.java)

        assertEquals("u1", api.getUserSettings().getOrThrow().userId)
    }
}
