/*
 * Runs the payment step after a biometric prompt. On success it prepares the order. If an order id
 * exists, it loads the card's key pair from the view model's keystore and reads the payment type
 * from the stored Adyen payload. It then launches AdyenDecryptPayment in the view model's scope;
 * without an order id, checkout restarts. On error, the negative button reselects the method, and
 * any other error clears the processing state.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import androidx.lifecycle.viewModelScope

import app.checkout.tasks.AdyenDecryptPayment
import androidx.biometric.BiometricPrompt
import kotlinx.coroutines.launch

import java.security.KeyPair
import java.security.UnrecoverableKeyException
import java.security.PrivateKey
import java.security.PublicKey

import org.json.JSONObject

class BiometricAuthCallback(
  val fragment: PaymentFragment,
  val paymentMethod: PaymentMethods
) : BiometricPrompt.AuthenticationCallback() {
  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
    // prepareOrder runs first, and the order id checked below is read from checkoutState after it.
    fragment.prepareOrder()

    val orderIdentifier = fragment.checkoutState.getOrderId()
    if (orderIdentifier != null) {
      val viewModel = fragment.viewModel

      val startTime = fragment.timestamp

      val item = fragment.checkoutState.getItem()

      val itemCategory = if (item != null) item.itemTypeForTrackingValue() else null

      var iv: PrivateKey? = null
      var cv: PublicKey? = null
      // The card identifier is the keystore alias for both the private key and its certificate,
      // and a null identifier throws here.
      val identifier = paymentMethod.getCardIdentifier()!!
      val keyStore = viewModel.keyHelper.keyStore
      try {
        iv = keyStore.getKey(identifier, null) as PrivateKey?
        val certificate = keyStore.getCertificate(identifier)
        if (certificate != null) {
          cv = certificate.publicKey
        }
      } catch (e: UnrecoverableKeyException) {
        // Key cannot be recovered; continue without a key pair
      }
      var kp: KeyPair? = null
      // A KeyPair is built only when both halves were found. Otherwise kp stays null and
      // AdyenDecryptPayment receives null, as it also does after an UnrecoverableKeyException.
      if (iv != null && cv != null) {
        kp = KeyPair(cv, iv)
      }

      // Only the type string of the deserialized Adyen payment method is passed on, and a missing
      // payload or type throws.
      val unwrapped = (PaymentMethod.SERIALIZER.deserialize(JSONObject(paymentMethod.getAdyenPayload()!!))).getType()!!
      // Launching in viewModelScope ties the decrypt task's lifetime to the view model rather than
      // to the fragment.
      viewModel.viewModelScope.launch(
        block = AdyenDecryptPayment(viewModel, paymentMethod, kp, unwrapped, orderIdentifier, startTime, itemCategory, null)
      )
    } else {
      // Without an order id no payment is started, and checkout restarts instead.
      fragment.restartCheckout()
    }
  }

  override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    // After the negative button in BiometricPrompt the method is reselected rather than the
    // processing state being cleared.
    if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
      fragment.viewModel.selectPaymentMethod(paymentMethod)
    } else {
      fragment.setProcessing(false)
    }
  }
}
