/*
 * Exercises PostPurchaseActivity's sequence of steps under Robolectric against a BackendServer.
 * openFlow signs the seed user in, overwrites the stored current user so that its email is
 * whatever the test chooses, and launches the flow for one of that user's orders. The shown step
 * is the primary navigation fragment of the nav host in R.id.fragment_container, and tests move
 * forward by clicking that fragment's buttons and polling with awaitUntil. Leaving the flow shows
 * up as a MainActivity intent on the shadow. Server effects, such as the sent confirmation, are
 * read from backend.state.outbox.
 */
package com.app.tgtg.activities.postpurchase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import app.ui3.ShareBottomSheetDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.email.binding
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.ShareType
import java.time.Duration

/** The steps after a purchase: which prompts the user gets, and the order's confirmation by email. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseFlowTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    /** Signs the seed user in, stored with [email] (none: as the user without one), and opens the flow for one of the user's orders. */
    private fun openFlow(email: String?, sharingUrl: String? = null): PostPurchaseActivity {
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        // commit = true writes synchronously, so the value is stored before the activity is built.
        // It replaces the currentUser that logIn stored with a UserData holding only the id and
        // the given email, and the tests rely on that email to turn the email steps on or off.
        app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
            putString("currentUser", UserData(userId = userId, email = email).toJson())
        }
        // Any order belonging to the signed-in user will do. first throws if the state holds none
        // for them.
        val order = backend.state.orders.values.first { it.userId == userId }
        // SHARING_URL is null unless a test passes one; the Instagram test passes the URL it later
        // expects to see shared.
        val intent = Intent(app, PostPurchaseActivity::class.java).putExtra("RECEIPT_ID", order.id).putExtra("QUANTITY", 1)
            .putExtra("SHARING_URL", sharingUrl)
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
    }

    /**
     * The flow's screens are child fragments of the nav host. The primary navigation fragment is
     * the one currently shown.
     */
    private fun PostPurchaseActivity.step(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** Continue on the success screen, then wait for the flow's next screen: a prompt or the main screen. */
    private fun continueFromSuccess(activity: PostPurchaseActivity) {
        awaitUntil { activity.step() is PurchaseSuccessFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its buttons take no click in their first second
        (activity.step() as PurchaseSuccessFragment).binding!!.btnPositive.performClick()
        // Either outcome ends the wait: another step replaced the success screen, or the flow
        // started an activity. peek leaves that intent queued for the test to pop.
        awaitUntil { activity.step() !is PurchaseSuccessFragment || shadowOf(activity).peekNextStartedActivity() != null }
    }

    @Test
    fun aUserWithoutAnEmailGoesFromTheSuccessScreenStraightToDiscover() {
        val activity = openFlow(email = null)
        continueFromSuccess(activity)

        // The success fragment is still the current step, which shows the flow went to
        // MainActivity with no prompt in between.
        assertTrue(activity.step() is PurchaseSuccessFragment)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("PURCHASE_COMPLETE", main.getStringExtra("action"))
    }

    @Test
    fun instagramOffersItsStoryAndFeedInASheetAndTheStoryGetsThePurchasesLink() {
        // Registers both Instagram handler activities with an ACTION_SEND text/plain filter, so
        // the package manager resolves them and the share sheet can offer both the story and the
        // feed options.
        listOf("StoryShareHandlerActivity", "ShareHandlerActivity").forEach {
            val handler = ComponentName("com.instagram.android", "com.instagram.share.handleractivity.$it")
            shadowOf(app.packageManager).addActivityIfNotPresent(handler)
            shadowOf(app.packageManager).addIntentFilterForActivity(handler, IntentFilter(Intent.ACTION_SEND, "text/plain"))
        }
        val activity = openFlow(email = null, sharingUrl = "https://share.example/o/1")
        awaitUntil { activity.step() is PurchaseSuccessFragment }
        val success = activity.step() as PurchaseSuccessFragment
        // Share buttons are told apart by their ShareType tag. single fails if the Instagram
        // button is missing or appears twice.
        success.shareButtons.single { it.tag == ShareType.INSTAGRAM }.performClick()

        val sheet = success.bottomSheet as ShareBottomSheetDialog
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(sheet.binding.storyBox.visibility, sheet.binding.feedBox.visibility))
        sheet.binding.storyIcon.performClick()
        // Tapping the story option starts the story handler with the sharing URL as EXTRA_TEXT and
        // closes the sheet.
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals("com.instagram.share.handleractivity.StoryShareHandlerActivity", shared.component!!.className)
        assertEquals("https://share.example/o/1", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(sheet.isShowing)
    }

    @Test
    fun acceptingTheOrderEmailSendsTheConfirmationToTheTypedAddress() {
        // A stored email makes the email explanation follow the success screen, instead of the
        // flow going straight to MainActivity.
        val activity = openFlow(email = "alex@example.com")
        continueFromSuccess(activity)

        val explanation = activity.step() as EmailExplanationFragment
        explanation.binding!!.positiveButton.performClick()
        awaitUntil { activity.step() is EmailPromptFragment }
        val prompt = (activity.step() as EmailPromptFragment).binding!!
        // Types an address different from the stored one, so the recipient check below shows the
        // typed address is the one used.
        prompt.emailInput.setText("alex.orders@example.com")
        prompt.btnPositive.performClick()
        // The server sends the confirmation asynchronously, so the test waits for it in the
        // outbox. single then also checks that exactly one confirmation was sent.
        awaitUntil { backend.state.outbox.any { it.subject == "Order confirmed" } }

        assertEquals("alex.orders@example.com", backend.state.outbox.single { it.subject == "Order confirmed" }.to)
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
