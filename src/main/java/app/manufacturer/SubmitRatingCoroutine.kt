/*
 * Lets the manufacturer view model submit a rating for an item by passing both values to its API
 * service's submitRating.
 */
package app.manufacturer

import app.orders.submitRating
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

suspend fun FragmentManufacturerViewModel.submitRating(itemId: String, rating: OrderRatingItem) {
    apiService.submitRating(itemId, rating)
}
