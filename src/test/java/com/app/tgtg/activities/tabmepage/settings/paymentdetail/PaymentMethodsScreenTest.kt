/*
 * Checks the payment-methods screen, adding a voucher by code, and a voucher's details for a user
 * signed in on a BackendServer started for each test. signIn points ApiHolder at the server,
 * installs AndroidKeyStore and logs in, in that order, before any test body runs. Tests seed a
 * voucher through the app's pickupRepository and build the screens with Robolectric. They wait on
 * awaitUntil for the lists to fill, then compare row texts and the backend's stored cards and
 * vouchers.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.device.AndroidKeyStore
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.voucher.Voucher
import java.time.Duration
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
import org.robolectric.shadows.ShadowAlertDialog

/** The payment-methods screen, adding a voucher by code and a voucher's details, for a signed-in user on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsScreenTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // Installed before logIn, so the sign-in runs with it in place.
        AndroidKeyStore.install()
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Reads the text view with the given id from each child the RecyclerView currently holds, in
     * order; rows that are not laid out are not counted.
     */
    private fun RecyclerView.texts(id: Int): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Adds the WELCOME5 code for the signed-in user through the app; getOrThrow fails the test if
     * the backend refuses it.
     */
    private fun addWelcomeVoucher() = runBlocking { app.component.pickupRepository.get().addVoucher("WELCOME5").getOrThrow() }

    @Test
    fun thePaymentScreenListsTheCardsAndVouchersAndDeletingACardRemovesIt() {
        addWelcomeVoucher()
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        val cards = activity.binding.rvSavedCards
        // Both lists fill asynchronously, so the wait lasts until two card rows and one voucher
        // row are laid out.
        awaitUntil(Duration.ofMillis(100)) { cards.childCount == 2 && activity.binding.rvActiveVouchers.childCount == 1 }
        assertEquals(listOf("Visa •••• 4242", "Mastercard •••• 0002"), cards.texts(R.id.tvTitle))
        assertEquals(listOf("Welcome voucher"), activity.binding.rvActiveVouchers.texts(R.id.tvVoucherName))

        // Deleting the first row, the Visa card, must leave only the Mastercard, both in the list
        // and on the backend.
        cards.getChildAt(0).findViewById<View>(R.id.tvDelete).performClick()
        awaitUntil(Duration.ofMillis(100)) { cards.childCount == 1 }
        assertEquals(listOf("Mastercard •••• 0002"), cards.texts(R.id.tvTitle))
        // The backend's cards are compared by identifier, so the removal must reach the server and
        // not only the list.
        assertEquals(listOf("card-mc-0002"), backend.state.users[userId]!!.cards.map { it.cardIdentifier })
        // SnackbarHelper tells of the removal, above the screen's bottom inset
        awaitUntil(Duration.ofMillis(100)) { activity.window.decorView.findViewById<TextView>(R.id.snackbar_text) != null }
        // The snackbar must show the card-removed text.
        assertEquals(
            activity.getString(R.string.payment_method_snack_card_removed),
            activity.window.decorView.findViewById<TextView>(R.id.snackbar_text).text.toString(),
        )
    }

    @Test
    fun aVoucherCodeAddedWithTheKeyboardsDoneKeyLandsOnTheClaimedScreen() {
        // IS_ONBOARDING false opens the screen outside onboarding.
        val activity = Robolectric.buildActivity(AddVoucherActivity::class.java, Intent().putExtra("IS_ONBOARDING", false)).setup().get()
        (activity.binding.titleView as EditText).setText("welcome5")
        (activity.binding.titleView as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        awaitUntil(Duration.ofMillis(100)) { shadowOf(activity).peekNextStartedActivity() != null }

        val claimed = shadowOf(activity).nextStartedActivity
        // The code was typed in lower case yet matches WELCOME5; on success the screen starts
        // VoucherClaimedActivity and finishes itself.
        assertEquals(VoucherClaimedActivity::class.java.name, claimed.component!!.className)
        assertTrue(activity.isFinishing)
        // The backend's user now holds exactly one voucher, under the key 9001.
        assertEquals(setOf("9001"), backend.state.users[userId]!!.vouchers.keys)
        val screen = Robolectric.buildActivity(VoucherClaimedActivity::class.java, claimed).setup().get()
        assertEquals("Welcome voucher", screen.binding.tvVoucherName.text.toString())
    }

    @Test
    fun aVoucherOfTheListOpensItsDetailsWithItsTerms() {
        addWelcomeVoucher()
        val payments = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        val vouchers = payments.binding.rvActiveVouchers
        awaitUntil(Duration.ofMillis(100)) { vouchers.childCount == 1 }
        // Tapping the row starts VoucherDetailActivity, whose intent is checked and then built.
        vouchers.getChildAt(0).performClick()
        val opened = shadowOf(payments).nextStartedActivity
        assertEquals(VoucherDetailActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(VoucherDetailActivity::class.java, opened).setup().get()
        // The details load asynchronously, so the title is awaited before the terms link is used.
        awaitUntil(Duration.ofMillis(100)) { details.binding.tvVoucherTitle.text.toString() == "Welcome voucher" }
        details.binding.tvTermsLink.performClick()
        // The terms link opens an AlertDialog whose message is the voucher's terms.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Pays for one bag of at most 50 kr. Valid 30 days.", shadowOf(dialog).message.toString())
    }
}
