/*
 * Fetches one item by id for the current user and, on success, stores it as the view model's
 * donation before returning the same Result.
 */
package app.donation.ui

import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

class DonationItemLoader(
    val viewModel: DonationViewModel,
    val itemId: String
) {
    suspend fun load(): Result<BasicItem> {
        val repository = viewModel.itemRepository
        val request =
            ItemRequest().setUserId(viewModel.userRepository.getUser().userId ?: "")
        val result = repository.getItem(itemId, request)
        result.onSuccess { item ->
            viewModel.donation = item
        }
        return result
    }
}
