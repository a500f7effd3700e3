/*
 * Checks login, logout, vouchers and a refused session through the repositories of the running
 * application against a BackendServer. pointAtBackend points ApiHolder at this instance's server
 * before each test, and the logIn helper returns the user id used to find the session the backend
 * holds. Tests run inside runBlocking so the suspending repository calls can be made directly.
 */
package app.continuations

import com.app.tgtg.logIn
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories of the started app against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private val email = "alex@example.com"

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    private suspend fun logIn(): String = app.logIn(backend, email)

    @Test
    fun loginStoresTheTokensAndLogoutEndsTheSession() = runBlocking {
        val tokens = app.component.authRepository.get()
        // Precondition: no tokens are stored before logging in.
        assertFalse(tokens.isAuthenticated())
        val userId = logIn()
        assertTrue(tokens.isAuthenticated())
        assertTrue(backend.state.sessions.values.any { it.userId == userId })

        app.component.loginRepository.get().logout()

        assertFalse(tokens.isAuthenticated())
        // Logout must also end the session on the backend, not only drop the local tokens.
        assertFalse(backend.state.sessions.values.any { it.userId == userId })
    }

    @Test
    fun anAddedVoucherMakesTheUserHaveActiveVouchers() = runBlocking {
        logIn()
        val vouchers = app.component.pickupRepository.get()
        // Refreshing first makes the false reading come from a backend answer for a user with no
        // vouchers.
        vouchers.refreshHasActiveVouchers().getOrThrow()
        assertFalse(vouchers.hasActiveVouchers)

        vouchers.addVoucher("WELCOME5").getOrThrow()
        // After publishing, a fresh refresh must succeed, report active vouchers, and leave
        // exactly one voucher in vouchersFlow, with id 9001.
        vouchers.publishActiveVouchers(true)

        assertTrue(vouchers.refreshHasActiveVouchers().isSuccess)
        assertTrue(vouchers.hasActiveVouchers)
        assertEquals(listOf("9001"), vouchers.vouchersFlow.value.map { it.id })
    }

    @Test
    fun aSessionTheBackendNoLongerAcceptsSignsTheUserOut() = runBlocking {
        logIn()
        // Clears sessions and refresh tokens under the state's lock, so both are gone before the
        // next request and neither the access token nor its refresh is accepted.
        synchronized(backend.state) { backend.state.sessions.clear(); backend.state.refreshTokens.clear() }

        // The next call is refused, and so is the token refresh behind it.
        assertTrue(app.component.apiService.get().getUser().isFailure)

        // Sign-out can happen after the failed call returns, so this polls every 20 ms for up to
        // five seconds; the assert after the loop reports a timeout.
        val deadline = System.currentTimeMillis() + 5_000
        while (app.component.userRepository.get().currentUser().userId != null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(null, app.component.userRepository.get().currentUser().userId)
    }
}
