/*
 * Covers voucher entry, saved-card deletion and payment with a saved card's encrypted secret, each
 * against a fresh test backend with a user signed in before every test. The voucher tests drive
 * the view model's add coroutine directly and then the add-voucher activity's views. Before
 * deleting a card, the deletion test puts a key store entry, a biometrics row and a stored secret
 * in place for it, then checks that all three and the backend card are gone. The payment test
 * encrypts a card secret with an RSA public key and pays a reserved order first with an unrelated
 * key pair and then with the matching one. The test settles the pending payment on the backend
 * itself and waits for the view model to see success.
 */
package com.app.tgtg.activities

import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.tasks.adyenDecryptPayment
import app.di.AppComponent
import app.order4.AppSettings2
import app.paymentdetail.deleteCardCoroutine
import app.ui.voucher.addVoucherCoroutine
import biometrics.BiometricsIdentifier
import checkout.payment.BiometricsRepository
import checkout.payment.ThrowableFailure
import java.time.Duration
import checkout.payment.SuccessEvent
import com.app.tgtg.await
import com.app.tgtg.backend.setPaid
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Stage
import com.app.tgtg.device.AndroidKeyStore
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import errors.ApiErrorException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.AdyenCipherHelper

/** Vouchers added by code (a refused code shown), saved cards deleted, and a saved card paid with after the biometric prompt. */
@RunWith(RobolectricTestRunner::class)
class PaymentsAndVouchersTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * One card identifier serves as the key store alias, the biometrics row key, the suffix of the
     * settings key and the backend's card id.
     */
    private val visa = "card-visa-4242"
    /**
     * Set in signIn before each test; lateinit throws if it is read earlier.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // Installed before login and before any test writes key store entries.
        AndroidKeyStore.install()
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Writes the card's secret under the settings key prefix plus _cardEntry_ plus the card id,
     * synchronously through commit, which is where AppSettings2.cardEntry finds it.
     */
    private fun storeCardSecret(card: String, secret: String) =
        AppSettings2.settings.edit(commit = true) { putString(AppSettings2.keyPrefix() + "_cardEntry_" + card, secret) }

    @Test
    fun aVoucherCodeIsAddedToTheAccountAndAnUnknownCodeAddsNothing() {
        val manager = app.component.pickupRepository.get()
        val viewModel = AddVoucherViewModel(SavedStateHandle(), manager, app.component.notificationPreferences.get())

        // The suspend function is called directly, so the add has finished before the assertions
        // read its event.
        runBlocking { viewModel.addVoucherCoroutine("welcome5") }
        val added = viewModel.addVoucherEvent.value.value
        // The event wraps the response in value; the accepted code gives voucher 9001, which the
        // backend stores on the user.
        assertEquals("9001", (added?.value as AddVoucherResponse).voucher?.id)
        assertEquals(setOf("9001"), backend.state.users[userId]!!.vouchers.keys)
        // The manager's voucher flow is updated as well as the backend.
        assertEquals(listOf("9001"), manager.vouchersFlow.value.map { it.id })

        runBlocking { viewModel.addVoucherCoroutine("NOT-A-CODE") }
        // A refused code posts no new event: the same event object is still there, and neither the
        // backend nor the local list gains a voucher.
        assertSame(added, viewModel.addVoucherEvent.value.value)
        assertEquals(1, backend.state.users[userId]!!.vouchers.size)
        assertEquals(1, manager.vouchersFlow.value.size)
    }

    @Test
    fun theAddVoucherScreenShowsACodeTheBackendRefuses() {
        // setup() takes the activity through to resumed, so its binding is ready to use.
        val screen = Robolectric.buildActivity(AddVoucherActivity::class.java).setup().get()
        // The binding's view names are used as they stand: the title view is the code field, the
        // footer view shows the error, and the content view is the submit button.
        val code = screen.binding.titleView as EditText
        val error = screen.binding.footerView as TextView
        code.setText("NOT-A-CODE")
        (screen.binding.contentView as Button).performClick()
        // The error appears asynchronously after the backend refuses the code, and the screen
        // stays open.
        awaitUntil { error.visibility == View.VISIBLE }
        assertEquals("Please enter a valid voucher code.", error.text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun deletingASavedCardRemovesItFromTheAccountAndFromTheDevice() {
        val database = app.component.localDatabaseProvider.get()
        val viewModel = PaymentDetailViewModel(app.component.pickupRepository.get(), app.component.apiService.get(),
            AppComponent.provideReceiptDao(app.component), app.component.receiptRepository.get())
        // A key store entry, a biometrics row and a stored secret are created for the card, so
        // that deletion can be checked on all three.
        AndroidKeyStore.entries.setEntry(visa, KeyStore.SecretKeyEntry(KeyGenerator.getInstance("AES").generateKey()), KeyStore.PasswordProtection(CharArray(0)))
        // Database work runs on Dispatchers.IO, off the main thread.
        runBlocking(Dispatchers.IO) { viewModel.biometricDao.saveIdentifier(BiometricsIdentifier(visa, "pm-1")) }
        storeCardSecret(visa, "secret")
        // Counts the card's rows straight from the biometrics_identifiers table with a query of
        // its own.
        fun savedRows() = runBlocking(Dispatchers.IO) {
            database.query("SELECT COUNT(*) FROM biometrics_identifiers WHERE cardIdentifier = ?", arrayOf(visa)).use { it.moveToFirst(); it.getInt(0) }
        }
        assertEquals(1, savedRows())

        val request = DeleteCardRequest("ADYEN", visa, userId)
        // The flag and position are passed through: a successful deletion of a saved card reports
        // true to 0 on savedCardDeleteResult.
        runBlocking { viewModel.deleteCardCoroutine(request, true, 0) }
        assertEquals(true to 0, viewModel.savedCardDeleteResult.value)
        assertTrue(backend.state.users[userId]!!.cards.none { it.cardIdentifier == visa })
        assertFalse(AndroidKeyStore.entries.containsAlias(visa))
        assertEquals(0, savedRows())
        assertNull(AppSettings2.cardEntry(visa))

        // A card the account no longer has: the backend's error, and a failed removal at the same position.
        runBlocking { viewModel.deleteCardCoroutine(request, false, 2) }
        // The second deletion fails because the card is gone, and reports false with the same
        // position 2 on cardDeleteResult, keeping the backend's error code.
        assertEquals(false to 2, viewModel.cardDeleteResult.value)
        assertEquals("CARD_NOT_FOUND", (viewModel.errorEvent.value as ApiErrorException).errorCode)
    }

    @Test
    fun aSavedCardPaysOnceItsSecretIsUnlockedAndNotWithTheWrongKey() {
        val api = app.component.apiService.get()
        val repository = BiometricsRepository(AppComponent.provideReceiptDao(app.component), api, app.component.receiptRepository.get())
        // Built by hand from the repository above and the component's parts, with an empty saved
        // state.
        val viewModel = PaymentViewModel(app, SavedStateHandle(), repository, AdyenCipherHelper(), app.component.notificationPreferences.get())
        val card = PaymentMethods(PaymentType.CREDITCARD, "ADYEN", "adyenSavedPaymentMethod", visa)
        // A 2048-bit RSA pair: its public key encrypts the card secret, so only its private key
        // can decrypt it.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Uses the helper's own transformation, so that a matching private key can read the secret
        // back.
        val cipher = Cipher.getInstance(AdyenCipherHelper.TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, keys.public) }
        // Base64 with NO_WRAP stores the ciphertext as a single line.
        storeCardSecret(visa, Base64.encodeToString(cipher.doFinal("adyen-encrypted-card".toByteArray()), Base64.NO_WRAP))
        // Creates a one-unit order for item 3011 and returns its id; the order starts RESERVED.
        fun reserve() = runBlocking { api.createOrder("3011", CreateOrderRequest(1, userId)).getOrThrow().order!!.orderId }
        fun pay(orderId: String, keyPair: KeyPair) = runBlocking {
            // The checkout id is derived from the order id, and the timestamp is the current time.
            viewModel.adyenDecryptPayment(card, keyPair, "scheme", orderId, System.currentTimeMillis(), "checkout-$orderId")
        }

        // Unlocked with another card's key: nothing is paid and the payment screen is told.
        val first = reserve()
        // A freshly generated key pair cannot decrypt the secret, so the result is a
        // ThrowableFailure and the order stays RESERVED.
        pay(first, KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair())
        assertTrue(viewModel.getPaymentResult() is ThrowableFailure)
        assertEquals(Stage.RESERVED, backend.state.orders[first]!!.stage)

        // The same order is retried with the key pair that matches the secret.
        pay(first, keys)
        // The provider stand-in keeps the payment open until it is settled; the view model polls it.
        val paymentId = await { viewModel.pendingPayment.value }
        synchronized(backend.state) { backend.state.setPaid(paymentId) }
        // Once the payment is settled, the view model's polling must report success within one
        // second.
        awaitUntil(Duration.ofSeconds(1)) { viewModel.getPaymentResult() is SuccessEvent }
        assertEquals(Stage.PAID, backend.state.orders[first]!!.stage)
        assertEquals("Visa •••• 4242", backend.state.orders[first]!!.paymentMethodName)
        // Once success arrives, the view model has no work left running.
        assertTrue(viewModel.isIdle)
    }
}
