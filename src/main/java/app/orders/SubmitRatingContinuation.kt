package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the rating for the given order.
 */
suspend fun OrderViewModel.submitRating(orderId: String, ratingData: OrderRatingItem) {
    // Exceptions from rateOrder are not caught here, so they reach the calling coroutine.
    apiService.rateOrder(orderId, ratingData)
}

/** [submitRating] as a block for a launch. */
class SubmitRatingContinuation(
    private val viewModel: OrderViewModel,
    private val orderId: String,
    private val ratingData: OrderRatingItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitRating(orderId, ratingData)
}
