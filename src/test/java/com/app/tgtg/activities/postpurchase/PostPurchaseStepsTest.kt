/*
 * Walks PostPurchaseActivity's later steps under Robolectric against a BackendServer: the
 * notification explanation and its permission request, the email and phone explanations, the
 * DrareFenFragment phone prompt, and the donation success screen. purchaseWithNotificationsOff
 * turns notifications off on the shadow NotificationManager, signs in, edits the user on the
 * server, and refreshes the app's copy of that user. It then taps past the purchase success
 * screen. Steps are awaited by type on the nav host's primary navigation fragment, and tap drains
 * the main looper so posted navigation runs. Results are checked in backend.state.users and in the
 * MainActivity intent started when the flow ends.
 */
package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The post-purchase steps the flow decides: notifications, the phone number, and the donation's success screen. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseStepsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Opens the flow for the first order the state holds for the user. IS_DONATION decides whether
     * the flow begins on the donation success screen or the purchase success screen.
     */
    private fun open(userId: String, donation: Boolean): PostPurchaseActivity {
        val order = backend.state.orders.values.first { it.userId == userId }
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra("RECEIPT_ID", order.id)
            .putExtra("QUANTITY", 1).putExtra("IS_DONATION", donation)
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
    }

    private fun PostPurchaseActivity.step(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /**
     * The type parameter is reified so that `is T` checks the real type at runtime. The cast comes
     * after the wait, so it matches what the wait saw.
     */
    private inline fun <reified T : Fragment> PostPurchaseActivity.awaitStep(): T {
        awaitUntil { step() is T }
        return step() as T
    }

    /**
     * Idling after the click runs the main-thread work the click posted, such as navigation, so
     * the next lookup sees the result.
     */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Declared as a getter, so every use takes the shadow of the current system service.
     */
    private val notificationManager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Signs the seed user (with a phone number, push off) in with notifications off, and continues from a purchase's success screen. */
    private fun purchaseWithNotificationsOff(): Pair<String, PostPurchaseActivity> {
        // With notifications off, the flow includes the notification explanation step.
        notificationManager.setNotificationsEnabled(false)
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        // Changes the user directly on the server. refreshUser then fetches it, so the app's copy
        // has the number and has push off before the flow opens.
        backend.state.users[userId]!!.data.apply { phoneNumber = "11111111"; wantsPushNotifications = false }
        runBlocking { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        val activity = open(userId, donation = false)
        val success = activity.awaitStep<PurchaseSuccessFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its buttons take no click in their first second
        tap(success.binding!!.btnPositive)
        return userId to activity
    }

    @Test
    fun withNotificationsOffTheFlowAsksForThemAndAGrantIsSentAsTheUsersPushConsent() {
        val (userId, activity) = purchaseWithNotificationsOff()
        val step = activity.awaitStep<NotificationExplanationFragment>().binding!!
        awaitUntil { step.animation.composition != null } // as a person would, once its animation shows
        tap(step.positiveButton)
        // The positive button requests only POST_NOTIFICATIONS. The test answers with the same
        // request code and permissions and a granted result.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        notificationManager.setNotificationsEnabled(true) // as the system does once the permission is granted
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // The grant reaches the server as the user's push consent asynchronously, so the test
        // waits for the stored flag.
        awaitUntil { backend.state.users[userId]!!.data.wantsPushNotifications == true }
        assertEquals(true, backend.state.users[userId]!!.data.wantsPushNotifications)
        tap(activity.awaitStep<EmailExplanationFragment>().binding!!.negativeButton)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null } // notifications on: no phone step
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun declinedNotificationsLeadToThePhoneStepWhoseTypedNumberIsSavedOnTheStandIn() {
        val (userId, activity) = purchaseWithNotificationsOff()
        // Declining notifications, and then the email step, leaves notifications off, so the phone
        // explanation follows. Its positive button opens the DrareFenFragment prompt.
        tap(activity.awaitStep<NotificationExplanationFragment>().binding!!.negativeButton)
        tap(activity.awaitStep<EmailExplanationFragment>().binding!!.negativeButton)
        tap(activity.awaitStep<PhoneExplanationFragment>().binding!!.positive)
        val prompt = activity.awaitStep<DrareFenFragment>().binding!!
        assertEquals("+45", prompt.phonePrefixInput.text.toString()) // the stand-in's suggestion for a Danish user
        prompt.phoneNumberInput.setText("87654321")
        tap(prompt.positiveButton)

        // The test waits for MainActivity's intent and only then checks the stored number, so the
        // save must land before the flow leaves.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("87654321", backend.state.users[userId]!!.data.phoneNumber)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theExplanationStepsKeepTheirNoButtonClearOfTheNavigationBar() {
        val (_, activity) = purchaseWithNotificationsOff()
        // Applies 24 at the top for the status bar and 48 at the bottom for the navigation bar,
        // once and before any explanation step shows. Steps created later are still expected to
        // take the 48 as their bottom margin.
        ViewCompat.dispatchApplyWindowInsets(activity.findViewById(android.R.id.content), WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build())
        // The cast to MarginLayoutParams throws if the button's parent gives it plain
        // LayoutParams.
        val bottomMargin = { button: View -> (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin }

        val notification = activity.awaitStep<NotificationExplanationFragment>().binding!!.negativeButton
        assertEquals(48, bottomMargin(notification))
        tap(notification)
        val email = activity.awaitStep<EmailExplanationFragment>().binding!!.negativeButton
        assertEquals(48, bottomMargin(email))
        tap(email)
        assertEquals(48, bottomMargin(activity.awaitStep<PhoneExplanationFragment>().binding!!.negative))
    }

    @Test
    fun aDonationShowsItsSuccessScreenAndContinuesToDiscover() {
        // Signs in without purchaseWithNotificationsOff and stores a current user built from only
        // the id, because only the donation screen and its exit are tested here.
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
            putString("currentUser", UserData(userId = userId).toJson())
        }
        val activity = open(userId, donation = true)

        val success = activity.awaitStep<DonationSuccessFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its button takes no click in its first second
        tap(success.binding!!.btnContinue)

        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The donation fragment is still the step when MainActivity starts, so no prompt came
        // between them.
        assertTrue(activity.step() is DonationSuccessFragment)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
