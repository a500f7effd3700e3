package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair

suspend fun PaymentViewModel.adyenDecryptPayment(
    selectedPaymentMethod: PaymentMethods,
    cardKeys: KeyPair?,
    cardToken: String,
    orderRef: String,
    startTimestamp: Long,
    checkoutUniqueId: String
) {
    // Any failure while reading or decrypting the stored secret, including null keys, falls back
    // to onBiometricPaymentFailed and aborts authorization.
    val encodedEncryptedBase64String = try {
        val cipherHelper = biometricCipher
        // Encrypted secret stored locally for this card
        val encryptedBase = paymentRepository.getStoredSecret(selectedPaymentMethod.cardIdentifier)

        cipherHelper.decrypt(
            cardKeys!!.private!!,
            encryptedBase
        )
    } catch (_: Exception) {
        onBiometricPaymentFailed(selectedPaymentMethod)
        return
    }

    val adyenCustomPayload = AdyenCustomPayload(
        cardToken,
        selectedPaymentMethod.cardIdentifier!!
    ).toJson()

    // Card payment, so cardless is false and the decrypted secret travels as adyenEncryptedKey.
    val authorizationPayload = AuthorizationPayload(
        adyenEncryptedKey = encodedEncryptedBase64String,
        adyenUrl = null,
        cardless = false,
        paymentType = selectedPaymentMethod.paymentType!!.name,
        fromAndroidApp = "adyenAuthorizationPayload",
        customPayload = adyenCustomPayload
    )

    startPaymentAuthorization(
        authorizationPayload,
        selectedPaymentMethod,
        orderRef,
        startTimestamp,
        checkoutUniqueId
    )
}

/**
 * The payment sheet's coroutine of [adyenDecryptPayment] (app.checkout.BiometricAuthCallback starts it once the card's
 * key is unlocked): pays [orderRef] with the card's stored secret, under the card's own id as the checkout does
 * (EmbeddedCheckoutViewModel.setPaymentUniqueId); [itemCategory] is the item's kind as tracked.
 */
class AdyenDecryptPayment(
    val viewModel: PaymentViewModel,
    val selectedPaymentMethod: PaymentMethods,
    val cardKeys: KeyPair?,
    val cardToken: String,
    val orderRef: String,
    val startTimestamp: Long,
    val itemCategory: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.adyenDecryptPayment(selectedPaymentMethod, cardKeys, cardToken, orderRef, startTimestamp, selectedPaymentMethod.cardIdentifier!!)
}
