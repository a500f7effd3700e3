/*
 * Checks that the invite-friends screen shows the referral the backend holds for the user once the
 * user has accepted it. The single test signs in itself, seeds the backend user's
 * MobileUserReferral, and sends the acceptance through the app's apiService. It then builds
 * InviteFriendsActivity and runs the main looper until the view model has loaded the referral. The
 * counter and coupon rows are compared with the seeded coupons.
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invite-friends screen shows the referral progress the stand-in holds for the user, after the user accepted it. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * A new backend for each test instance, shut down by the After method.
     */
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theScreenShowsTheAcceptedReferralsVouchersFromTheBackend() {
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        // The referral starts as AWAITING_RESPONSE; the first coupon is claimed and the second
        // keeps its default state.
        backend.state.users.getValue(userId).data.mobileUserReferral = MobileUserReferral(
            userReferralShareByDateUtc = "2030-01-31T12:00:00Z", userReferralAcceptanceState = "AWAITING_RESPONSE",
            userReferralCoupons = listOf(UserReferralCoupon("FRIEND-1", CouponCodeState.CLAIMED), UserReferralCoupon("FRIEND-2")),
            userReferralUnusedCoupons = 1,
        )
        // Sends the acceptance for this user; getOrThrow fails the test if the call failed.
        runBlocking { app.component.apiService.get().updateUserReferralAcceptanceState(UserReferralUpdateAcceptanceStateRequest(userId, true)) }.getOrThrow()

        val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        // A 30-second deadline for the load, and the loop ends earlier once the referral is set.
        val end = System.currentTimeMillis() + 30_000
        while (screen.viewModel.referral.value == null && System.currentTimeMillis() < end) {
            // idleFor advances the main looper's clock by 100 ms and runs what is due, while the
            // short sleep leaves time for work off the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // The accepted state shows that the backend stored the acceptance sent above.
        assertEquals("ACCEPTED", screen.viewModel.referral.value!!.userReferralAcceptanceState)
        // One unused coupon out of the two in the list gives 1 of 2.
        assertEquals("1 of 2 vouchers left to share", screen.findViewById<TextView>(R.id.tvVouchersLeft).text.toString())
        val rows = screen.findViewById<LinearLayout>(R.id.couponList)
        // One row per coupon, in list order.
        assertEquals(2, rows.childCount)
        assertEquals("FRIEND-1", rows.getChildAt(0).findViewById<TextView>(R.id.tvCodeValue).text.toString())
        assertEquals("Claimed by a friend", rows.getChildAt(0).findViewById<TextView>(R.id.tvClaimed).text.toString())
        // The second coupon, with no state given, shows as not claimed.
        assertEquals("Not claimed yet", rows.getChildAt(1).findViewById<TextView>(R.id.tvClaimed).text.toString())
    }
}
