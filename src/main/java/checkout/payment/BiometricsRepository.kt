package checkout.payment

import api.ApiService
import app.continuations.UserRepository
import app.order4.BiometricDao
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.response.BiometricsResponse

/**
 * The checkout's calls to the backend (prices, order state, biometrics of a payment) and the cards
 * saved on this device for biometric payment ([biometricDao]).
 */
class BiometricsRepository(
    val biometricDao: BiometricDao,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
) {

    /**
     * The price of every quantity the user may buy of [item]: one up to the stock, capped by the
     * user's purchase limit when the item has one. Null without an item, or when a price can't be
     * fetched.
     */
    suspend fun getPriceCalculations(item: BasicItem?): PriceSpecifications? {
        val itemId = item?.information?.itemId ?: return null
        val limit = if (item.userPurchaseLimit > 0) minOf(item.itemsAvailable, item.userPurchaseLimit) else item.itemsAvailable
        val specifications = (1..limit.coerceAtLeast(1)).map { quantity ->
            apiService.getPriceSpecifications(itemId, PriceCalculationsRequest(userRepository.userId(), quantity))
                .getOrElse { return null }
                .priceSpecifications
        }
        return PriceSpecifications(specifications.flatten())
    }

    /** The order's state while its payment is processed. */
    suspend fun getOrder(orderId: String): Result<OrderInfo> = apiService.getOrderStatus(orderId)

    /** The biometrics token of a payment whose card was saved. */
    suspend fun getBiometrics(paymentId: String): Result<BiometricsResponse> = apiService.getBiometrics(paymentId)
}
