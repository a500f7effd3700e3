package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

/**
 * Submits the rating for the given order.
 */
suspend fun OrderViewModel.submitRating(orderId: String, ratingData: OrderRatingItem) {
    // Exceptions from rateOrder are not caught here, so they reach the calling coroutine.
    apiService.rateOrder(orderId, ratingData)
}
