/*
 * Loads an item by id through the repository and stores it under "item" in saved state on success,
 * otherwise reports the exception to errors(). The result is returned unchanged so the caller can
 * branch on it.
 */
package app.checkout.tasks

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchItemDetails(
    viewModel: EmbeddedCheckoutViewModel,
    itemId: String
): Result<BasicItem> {
    val result = viewModel.biometricsRepository.getItem(itemId)
    val error = result.exceptionOrNull()
    if (error == null) {
        val item = result.getOrNull()
        viewModel.savedStateHandle["item"] = item
        viewModel.savedStateHandle["item"] = viewModel.item()
    } else {
        viewModel.errors().setValue(error)
    }
    return result
}
