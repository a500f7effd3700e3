/*
 * Pairs the saved-payment-method identifier from biometricsResponse with the given payment method
 * id and writes it through the repository's DAO on the DAO's own dispatcher, suspending until the
 * save returns.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import biometrics.BiometricsIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.saveBiometricsIdentifier(viewModel: PaymentViewModel, paymentMethodId: String) {
    val repository = viewModel.biometricsRepository
    // Both !! throw a NullPointerException when biometricsResponse or its identifier is missing.
    val request = BiometricsIdentifier(
        viewModel
            .biometricsResponse
            .let { it!! }
            .savedPaymentMethodIdentifier
            .let { it!! },
        paymentMethodId
    )
    val biometricDao = repository.biometricDao
    withContext(biometricDao.dispatcher) { biometricDao.saveIdentifier(request) }
}
