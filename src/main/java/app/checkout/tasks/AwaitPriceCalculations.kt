/*
 * Runs loadPriceCalculation on the IO dispatcher, stores the awaited result in saved state under
 * "priceCalculations", then hands the same value to the caller through success.element.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.awaitPriceCalculations(
    viewModel: EmbeddedCheckoutViewModel,
    success: Ref.ObjectRef<Any?>
) {
    async(Dispatchers.IO) { loadPriceCalculation(viewModel) }
        .also { viewModel.savedStateHandle["priceCalculations"] = it.await() }
        .also { success.element = it.await() }
}
