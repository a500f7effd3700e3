/*
 * Opens share links as the system would: DeepLinkActivity gets an ACTION_VIEW intent and starts
 * SplashActivity, which routes to a screen. follow builds the splash from the intent
 * DeepLinkActivity started, checks that the splash finishes, and returns the intent of the screen
 * it routes to; most tests log in first and then check that screen's class and extras. The other
 * tests stop at other points: a refused partner token, the emailed login link, a voucher link
 * opened signed out with the login result set by hand, a start with no session, and a payment left
 * open that the splash resumes. Each test ends by shutting the backend down and clearing the
 * cached user id.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import auth.OperationResult
import com.app.tgtg.R
import filtering.FoodType
import uievents.ValueHolder
import app.order4.AppSettings2
import app.order4.PendingPayment
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.await
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import deeplink.ItemViewRequest2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * App links as the app opens them (DeepLinkActivity, then the splash's routing by
 * SplashResultHandler), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
        // The tracking-consent prompt of a first start was answered.
        app.component.deviceInfoProvider.get().enableMarketingCollection(true)
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        // The signed-in user's id is cached app-wide; the next test starts signed out.
        AppSettings2.currentUserId = null
    }

    /** Opens [link] as the system would, and the splash it leads to; returns the screen the splash routes to. */
    private fun follow(link: String): Intent {
        // setup drives the activity through create, start and resume; the splash it starts is read
        // from the application's shadow, which records starts from every activity.
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val toSplash = await { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        // The splash may route after a network answer, so the next start is awaited rather than
        // read at once.
        val next = await { shadowOf(app).nextStartedActivity }
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun anItemLinkOpensTheOffer() {
        runBlocking { app.logIn(backend) }
        // Any offer the backend holds will do; the link carries its id in the path.
        val itemId = backend.state.offers.keys.first()
        val next = follow("https://share.shop.example/item/$itemId/")
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals(itemId, next.getStringExtra("item_id"))
    }

    @Test
    fun aMapLinkWithAFilterOpensTheBrowseMapFiltered() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/discover/map?foodType=BAKED_GOODS")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(Destination.MAP, main.currentTab)
        assertEquals(R.id.item_browse, main.mainBinding!!.bottomNavigation.selectedItemId)
        // The foodType query parameter becomes the stored browse filter.
        assertEquals(listOf(FoodType.BAKED_GOODS), app.component.migrationHelper.get().getFilters().foodTypes)
    }

    @Test
    fun aSettingsSectionLinkOpensTheSettings() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/me/settings/notifications")
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aHiddenStoreLinkOpensTheHiddenStoresWithItsCode() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/hiddenstores/GREEN24")
        assertEquals(HiddenStoresActivity::class.java.name, next.component!!.className)
        // The last path segment is passed to the screen as the "code" extra.
        assertEquals("GREEN24", next.getStringExtra("code"))
    }

    @Test
    fun aRatingLinkOpensTheOrderToRate() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/rating/ORD7")
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        assertEquals("ORD7", next.getStringExtra("ORDERID"))
        // Rating links also set from_rating_notification, so the order screen opens as a rating
        // notification would open it.
        assertTrue(next.getBooleanExtra("from_rating_notification", false))
    }

    @Test
    fun aPartnerLoginLinkWithABadTokenIsRefusedAndKeepsTheUserSignedIn() {
        runBlocking { app.logIn(backend) }
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://share.shop.example/partnerlogin/u1?token=forged"))).setup()
        val next = await { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The splash starts the app's task afresh, so the user is left with one main screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // The refusal is shown only as the generic error toast.
        assertEquals(app.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        // The session from before the link is still valid after the refused token.
        assertTrue(app.component.userRepository.get().session().isValid)
    }

    @Test
    fun aVoucherLinkOpenedSignedOutOpensItsCodeAfterTheLogin() {
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://share.shop.example/campaign/code/SAVE10"))).setup()
        // The splash is only created, which is as far as it goes without a session before the
        // login screen takes over.
        Robolectric.buildActivity(SplashActivity::class.java, await { shadowOf(app).nextStartedActivity }).create()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Starts queued by the splash and the login screen are dropped, so the next start read
        // comes from the login result alone.
        shadowOf(app).clearNextStartedActivities()
        // Setting a successful login result directly stands in for the user signing in; the
        // voucher link kept from before the login is then opened.
        login.viewModel.loginResult.value = ValueHolder(OperationResult(OperationResult.LOGIN_SUCCESS))
        // Read without waiting: the start happens as soon as the result is set on the main thread.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AddVoucherActivity::class.java.name, next.component!!.className)
        assertEquals("SAVE10", next.getStringExtra("code"))
    }

    @Test
    fun aReceiptLinkOpensTheOrder() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/receipts/details/ORD42")
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        assertEquals("ORD42", next.getStringExtra("ORDERID"))
    }

    @Test
    fun aBucketLinkOpensTheBucket() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/discover/bucket/FAVORITES")
        assertEquals(BrowseBucketActivity::class.java.name, next.component!!.className)
        assertEquals("FAVORITES", next.getStringExtra("FILLER_TYPE"))
    }

    @Test
    fun aVoucherLinkOpensTheVoucherCode() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/campaign/code/SAVE10")
        assertEquals(AddVoucherActivity::class.java.name, next.component!!.className)
        assertEquals("SAVE10", next.getStringExtra("code"))
    }

    @Test
    fun aReferralLinkOpensInviteFriendsOnceTheReferralIsAccepted() {
        val userId = runBlocking { app.logIn(backend) }
        // The referral is marked accepted on the backend user, so the link leads to the invite
        // screen.
        backend.state.users.getValue(userId).data.mobileUserReferral = MobileUserReferral(userReferralAcceptanceState = "ACCEPTED")
        val next = follow("https://share.shop.example/me/referral")
        assertEquals(InviteFriendsActivity::class.java.name, next.component!!.className)
        assertEquals("Deeplink", next.getStringExtra("openedFrom"))
    }

    @Test
    fun aContactLinkOpensTheHelpCentre() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/contactus")
        assertEquals(HelpCenterActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aBlogLinkOpensTheBlogInTheWebView() {
        runBlocking { app.logIn(backend) }
        val next = follow("https://share.shop.example/blog")
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("blog", next.getStringExtra("DESTINATION"))
    }

    @Test
    fun anEmailConfirmationLinkConfirmsTheAddress() {
        val userId = runBlocking { app.logIn(backend) }
        val user = backend.state.users.getValue(userId)
        // The address is marked unverified under the state's lock, so the confirmation link has
        // something to change.
        synchronized(backend.state) { user.data.isUserEmailVerified = false }
        runBlocking { app.component.apiService.get().resendWelcomeEmail(ResendWelcomeEmailRequest(userId)).getOrThrow() }
        // The resent welcome email is the last message queued, and its link carries the
        // confirmation token as a query parameter.
        val token = Uri.parse(backend.state.outbox.last().link).getQueryParameter("token")
        follow("https://share.shop.example/email-confirmation/$token")
        // takeIf gives null while the address is unverified, so await keeps polling until the
        // backend records the confirmation.
        await { user.data.isUserEmailVerified?.takeIf { it } }
    }

    @Test
    fun theEmailedLoginLinkSignsIn() {
        val emailStep = app.component.loginRepository.get()
        runBlocking { emailStep.emailAuthenticate(com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest(email = "alex@example.com")).getOrThrow() }
        // The login link token comes from the login request the email step just created on the
        // backend.
        val token = backend.state.loginRequests.values.last().linkToken
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://share.shop.example/login?token=$token"))).setup()
        val toSplash = await { shadowOf(app).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        // The session is already valid by the time the splash is started, so the link's token has
        // been exchanged before routing.
        assertTrue(app.component.userRepository.get().session().isValid)
    }

    @Test
    fun withoutASessionALinkLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).putExtra("DEEP_LINK", ItemViewRequest2("1", null, null))).setup().get()
        // The onboarding of a new install opens over the login screen.
        await { shadowOf(app).nextStartedActivity }
        // The first start, consumed by the await, is discarded; the start after it must be the
        // login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aPaymentStartedMinutesAgoResumesInTheOffer() {
        runBlocking { app.logIn(backend) }
        // The payment was started 5 × 60,000 ms = 300,000 ms before now; with its return URL and
        // item id "42" recorded, the splash opens that offer and asks it to resume the payment.
        AppSettings2.updatePendingPayment(PendingPayment(startedAt = System.currentTimeMillis() - 5 * 60_000,
            returnUrl = "adyencheckout://com.app.tgtg.itemview", itemId = "42"))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = await { shadowOf(app).nextStartedActivity }
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("42", next.getStringExtra("item_id"))
        assertTrue(next.getBooleanExtra("resumePaymentFlow", false))
    }
}
