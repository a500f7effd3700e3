/*
 * Deletes one card through the payment repository and reports the outcome, paired with the card's
 * list position, to savedCardDeleteResult or cardDeleteResult depending on isSavedCard. A
 * successful call also removes everything kept locally under the card identifier: settings
 * entries, the biometric record and the key store entry. A failed call posts the error, then a
 * false result.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import logging.DebugLogger
import app.order4.AppSettings2
import java.security.KeyStore

suspend fun PaymentDetailViewModel.deleteCardCoroutine(
    deleteCardRequest: DeleteCardRequest,
    isSavedCard: Boolean,
    position: Int,
) {
    val result = paymentRepository.deleteCard(deleteCardRequest)
    if (result.isSuccess) {
        val deleteCardResponse = result.getOrThrow()
        if (isSavedCard) {
            // The flag compares the response text case-insensitively, so "SUCCESS" yields (true,
            // position). Cleanup below runs on any successful call, whatever that text says.
            savedCardDeleteResult.safeCallValue(
                Pair(deleteCardResponse.result.equals("success", true), position),
            )
        } else {
            cardDeleteResult.safeCallValue(
                Pair(deleteCardResponse.result.equals("success", true), position),
            )
        }
        // The `!!` throws NullPointerException when the request carries no card identifier.
        AppSettings2.removeCardEntry(deleteCardRequest.cardIdentifier!!)
        AppSettings2.removeCardAlias(deleteCardRequest.cardIdentifier)
        AppSettings2.removeCardSettings(deleteCardRequest.cardIdentifier)
        biometricDao.deleteByCardIdentifier(deleteCardRequest.cardIdentifier!!)
        // The Android key store must be loaded before entries can be removed; the entry alias is
        // the card identifier.
        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
            deleteEntry(deleteCardRequest.cardIdentifier)
        }
    }
    result.exceptionOrNull()?.let {
        errorEvent.safeCallValue(it)
        if (isSavedCard) {
            savedCardDeleteResult.safeCallValue(Pair(false, position))
        } else {
            // Only the non-saved branch logs the error.
            DebugLogger.error(it)
            cardDeleteResult.safeCallValue(Pair(false, position))
        }
    }
}
