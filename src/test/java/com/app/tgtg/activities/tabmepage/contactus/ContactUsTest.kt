/*
 * Drives the contact-support form end to end against a BackendServer started for each test
 * instance, then checks what the server recorded. The first test chooses the reason, topic and
 * order through the form's picker dialog. It attaches images by answering the gallery request with
 * a content URI, submits, and follows the hand-over into AutoRefundActivity. The second test
 * covers the emailed-code confirmation asked of a user whose email is unverified. ApiHolder.server
 * must point at the backend before logIn runs, and the backend is shut down after every test.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.contactus.ContactUsPopup
import app.contactus.PopupState
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Stage
import com.app.tgtg.logIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contacting support about a collected order, with a photo, and taking the refund it offers, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own freshly started server
     * and state.
     */
    private val backend = BackendServer.start()
    private lateinit var userId: String

    @Before
    fun signIn() {
        // Assigned before logIn so the requests made while signing in and refreshing the user go
        // to this test's server.
        ApiHolder.server = backend.server
        // refreshUser loads the signed-in user's profile before any screen reads it. getOrThrow
        // makes a failed load fail the setup rather than a later assertion.
        userId = runBlocking { app.logIn(backend).also { app.component.userRepository.get().refreshUser().getOrThrow() } }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Taps the row of the open picker that shows [text]. */
    private fun ContactUsActivity.pick(text: String) {
        // Idles the main looper first so the dialog opened by the preceding click is laid out and
        // its rows exist.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search of the view tree for the first TextView whose text equals text
        // exactly. It returns null when nothing matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test if the open dialog shows no such text.
        var row = find(dialog.window!!.decorView)!!
        // The matching TextView can sit inside the clickable row, so this climbs parents until one
        // has a click listener. A parent that is not a View makes the cast throw.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aRequestAboutAnOrderPickedInTheFormCarriesItsTextAndPhotoAndTheRefundChoiceRefundsTheOrder() {
        // A collected order, the only one of its store (the picker shows the store's name).
        val orders = backend.state.orders.values.filter { it.userId == userId }
        // Picks a redeemed order without a voucher whose store has no other order of this user, so
        // the store name shown in the order picker points to it alone. first throws if the seed
        // holds no such order.
        val rec = orders.first { o -> o.stage == Stage.REDEEMED && o.voucherId == null && orders.count { it.offer.store === o.offer.store } == 1 }
        val form = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()

        // The reason, its topic and the order come from the form's pickers, once the orders are in.
        awaitUntil(Duration.ofMillis(100)) { form.binding.tvOrder.isEnabled }
        // The wait above on tvOrder being enabled keeps the order picker from opening before the
        // orders have loaded.
        form.binding.tvSelectedReason.performClick()
        form.pick("Problem with my order")
        form.binding.tvTopic.performClick()
        form.pick("The store was closed")
        form.binding.tvOrder.performClick()
        form.pick(backend.state.order(rec).storeNameAndBranch!!)
        // Picking the row sets the view model's order and closes the dialog, as the next assertion
        // checks.
        assertEquals(rec.id, form.viewModel.order?.orderId)
        assertFalse(form.dialog.isShowing)
        form.binding.etMessage.setText("The bag was empty")
        // The gallery answers with a picture of its content provider.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Any content URI works here: the registered supplier answers every read of it with the
        // 2x2 PNG encoded above.
        val photo = Uri.parse("content://gallery.example/photos/7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        form.binding.btnAddAttachment.performClick()
        // The tap starts the gallery for a result. The plain started-activity queue is drained on
        // the next line too, so that the later peek for the hand-over sees only the refund screen.
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).nextStartedActivity
        // Delivers RESULT_OK with the URI as data, the way a gallery would, which adds one
        // attachment.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        // A second photo fills the two places; tapping its thumbnail takes it off again.
        form.binding.btnAddAttachment.performClick()
        val picker2 = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).nextStartedActivity
        shadowOf(form).receiveResult(picker2.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Two images fill the attachment places, so the add button is disabled.
        assertFalse(form.binding.btnAddAttachment.isEnabled)
        // Child 1 is the second thumbnail; clicking it removes that image, leaving one and
        // enabling the button again.
        form.binding.attachmentsLayout.getChildAt(1).performClick()
        assertEquals(1, form.viewModel.imageUris.size)
        assertTrue(form.binding.btnAddAttachment.isEnabled)
        form.binding.btnSubmit.performClick()

        // Support offers a refund at once: the form hands over to the refund choice.
        awaitUntil(Duration.ofMillis(100)) { shadowOf(form).peekNextStartedActivity() != null }
        // single fails if the submit stored no request, or more than one, for this user.
        val request = backend.state.support.values.single { it.userId == userId }
        assertTrue(request.body.contains("The bag was empty"))
        // The body is JSON, so the quoted values check that the topic code and the order id were
        // sent.
        assertTrue(request.body.contains("\"STORE_CLOSED\"") && request.body.contains("\"${rec.id}\""))
        // Takes the first URL of picture_urls; its last path segment is the upload key, so a URL
        // ending in /u1 is looked up as uploads["u1"] and must hold the PNG bytes.
        val url = Regex("\"picture_urls\":\\[\"([^\"]+)\"").find(request.body)!!.groupValues[1]
        assertTrue(backend.state.uploads.getValue(url.substringAfterLast('/')).contentEquals(png))

        // Built from the intent the form started, so the refund screen gets whatever extras the
        // form passed.
        val refund = Robolectric.buildActivity(AutoRefundActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        refund.binding.btnRefund.performClick()
        // A non-null popup state shows that the refund call has been answered.
        awaitUntil(Duration.ofMillis(100)) { refund.contactUsPopup.popupState != null }
        // request and rec are the server's own objects, so they show the refund choice and the
        // order's new stage after the call.
        assertEquals("ORIGINAL_PAYMENT", request.refundChoice)
        assertEquals(Stage.CANCELLED, rec.stage)
    }

    @Test
    fun aUserWithoutAVerifiedEmailConfirmsTheRequestWithTheEmailedCode() {
        // Changed on the server, then pulled into the app by refreshUser before the form opens.
        backend.state.users.getValue(userId).data.isUserEmailVerified = false
        runBlocking { app.component.userRepository.get().refreshUser().getOrThrow() }
        val form = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()

        form.binding.etMessage.setText("How do I change my email?")
        form.binding.btnSubmit.performClick()
        // The code input appears once the request has been stored unconfirmed.
        awaitUntil(Duration.ofMillis(100)) { form.binding.codeLayout.visibility == android.view.View.VISIBLE }
        val request = backend.state.support.values.single { it.userId == userId }
        assertEquals(false, request.confirmed)

        // Uses the PIN of the most recently sent email.
        form.binding.etCode.setText(backend.state.outbox.last().pin)
        form.binding.btnConfirmCode.performClick()
        // isInitialized keeps the check from reading the popup's value before it has ever been
        // set.
        awaitUntil(Duration.ofMillis(100)) { form.popup.isInitialized() && (form.popup.value as ContactUsPopup).popupState == PopupState.EMAIL_CONFIRMED }
        assertEquals(true, request.confirmed)
    }
}
