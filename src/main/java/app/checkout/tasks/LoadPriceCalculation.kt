/*
 * Asks the repository for price calculations of the view model's current item and returns them,
 * possibly null.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PriceSpecifications
import kotlinx.coroutines.CoroutineScope

/**
 * viewModel.item() must be non-null, or the !! throws a NullPointerException. Once
 * awaitPriceCalculations has stored a result under the key checked here, later calls pass true.
 */
suspend fun CoroutineScope.loadPriceCalculation(viewModel: EmbeddedCheckoutViewModel): PriceSpecifications? {
    // Load price calculations; the flag tells whether some are already stored
    return viewModel
        .biometricsRepository
        .getPriceCalculations(
            viewModel.item()!!.information.itemId,
            viewModel.savedStateHandle.get<PriceSpecifications>("priceCalculations") != null
        )
}
