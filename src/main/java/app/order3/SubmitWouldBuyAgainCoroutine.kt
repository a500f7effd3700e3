package app.order3

import com.app.tgtg.model.remote.order.OrderRatingItem
import app.orders.submitRating
import app.orders.submitWouldBuyAgain
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest

/**
 * Submits the rating of an order and then, if given,
 * the "would buy again" flag.
 */
class SubmitWouldBuyAgainCoroutine(
    private val repository: OrderRepository,
    private val orderId: String,
    private val ratingItem: OrderRatingItem,
    private val wouldBuyAgain: Boolean?
) {
    /**
     * Rating goes first; if it throws, the would-buy-again flag is never sent.
     */
    suspend fun submit() {
        // Submit rating
        repository.apiService.submitRating(orderId, ratingItem)
        // Submit would-buy-again if present
        wouldBuyAgain?.let {
            repository.apiService.submitWouldBuyAgain(orderId, WouldBuyAgainRequest(it))
        }
    }
}
