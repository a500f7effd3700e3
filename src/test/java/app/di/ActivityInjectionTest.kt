/*
 * Starts two screens through Robolectric with a user logged in and checks that their injected
 * members are the same instances the application component hands out. FlashSalesListActivity is
 * also checked to expose ApplicationComponent as its generated component, while
 * InviteFriendsActivity is checked only for its injected flag and members. signIn must run first
 * so ApiHolder points at this test's BackendServer before logging in.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Started screens get their members from the app's graph through their activity component and injector base. */
@RunWith(RobolectricTestRunner::class)
class ActivityInjectionTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // Called without an email, so logIn uses its default account.
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun anActivityInjectorBaseScreenIsInjectedFromTheGraph() {
        val screen = Robolectric.buildActivity(FlashSalesListActivity::class.java).setup().get()

        assertTrue(screen.injected)
        assertTrue(screen.generatedComponent() is ApplicationComponent)
        // assertSame passes only if the graph returns one shared instance for each binding rather
        // than a new one per request.
        assertSame(app.component.eventTrackingManager.get(), screen.eventTrackingManager)
        assertSame(app.component.authRepository.get(), screen.tokenManager)
    }

    @Test
    fun anActivityMemberInjectorScreenIsInjectedFromTheGraph() {
        val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()

        assertTrue(screen.injected)
        assertSame(app.component.eventTrackingManager.get(), screen.eventTrackingManager)
        assertSame(app.component.authRepository.get(), screen.tokenManager)
    }
}
