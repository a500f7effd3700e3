/*
 * Wraps the backend calls the checkout makes, from pricing and reserving an order through paying,
 * polling and releasing it, plus the device's saved-card secrets. Almost every method is a
 * one-line pass-through to ApiService returning its Result unchanged, and those needing the user's
 * id read it from [userRepository] at call time. The itemId price overload fetches the item first,
 * the provider-taking authorizePayment fills a missing gateway before paying, and submitPayment
 * and validateAddress delegate unchanged. The order id from createOrder is what authorizePayment,
 * getOrder and abortOrder take. getStoredSecret reads AppSettings2 and throws on a null or unknown
 * card.
 */
package checkout.payment

import api.ApiService
import app.continuations.UserRepository
import app.order4.AppSettings2
import app.order4.BiometricDao
import app.order4.PaymentRequests
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentResponse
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
     * The price of every quantity the checkout lets the user pick of [item]: one up to the stock
     * (the reservation, not the picker, refuses what is over the user's purchase limit). Null
     * without an item, or when a price can't be fetched.
     */
    suspend fun getPriceCalculations(item: BasicItem?): PriceSpecifications? {
        // A null item, or one whose information or itemId is null, yields null before any request
        // is made.
        val itemId = item?.information?.itemId ?: return null
        // One request per quantity, made one after another, with the user id read each time. The
        // range runs from 1 to the stock but never below 1: a stock of 3 requests quantities 1, 2
        // and 3, and a stock of 0 or less still requests quantity 1. Because map and getOrElse are
        // inline, the return null inside leaves the whole function, so one failed request discards
        // every price already fetched.
        val specifications = (1..item.itemsAvailable.coerceAtLeast(1)).map { quantity ->
            apiService.getPriceSpecifications(itemId, PriceCalculationsRequest(userRepository.userId(), quantity))
                .getOrElse { return null }
                .priceSpecifications
        }
        // flatten joins each quantity's list in quantity order: a stock of 3 with one
        // specification per answer gives three entries, quantity 1 first.
        return PriceSpecifications(specifications.flatten())
    }

    /**
     * The prices of the item [itemId] for every quantity the user may buy, with its stock and limit as they stand now;
     * [reload] when prices were loaded before (these replace them).
     */
    suspend fun getPriceCalculations(itemId: String, @Suppress("UNUSED_PARAMETER") reload: Boolean): PriceSpecifications? =
        getPriceCalculations(getItem(itemId).getOrNull())

    /** The item [itemId] as it stands now (its stock, limit and prices). */
    suspend fun getItem(itemId: String): Result<BasicItem> =
        apiService.getItem(itemId, ItemRequest(userRepository.userId(), null))

    /** The order's state while its payment is processed. */
    suspend fun getOrder(orderId: String): Result<OrderInfo> = apiService.getOrderStatus(orderId)

    /** The biometrics token of a payment whose card was saved. */
    suspend fun getBiometrics(paymentId: String): Result<BiometricsResponse> = apiService.getBiometrics(paymentId)

    /** Pays the reserved order [orderId] with the payment method [paymentMethodId] and the provider's [payload]. */
    suspend fun authorizePayment(orderId: String, paymentMethodId: String, payload: AuthorizationPayload): Result<PaymentResponse> =
        apiService.payOrder(orderId, CreatePaymentRequest(paymentMethodId, payload))

    /**
     * Pays [orderRef] for the checkout [checkoutId] (its payment method id) with [payload]; the
     * payment method's [paymentProvider] is the gateway when the payload names none.
     */
    suspend fun authorizePayment(orderRef: String, payload: AuthorizationPayload, paymentProvider: String?, checkoutId: String): Result<PaymentResponse> =
        authorizePayment(orderRef, checkoutId, if (payload.paymentGateway == null) payload.copy(paymentGateway = paymentProvider) else payload)

    /** As [authorizePayment]: the payment sent again when the first attempt did not reach the backend. */
    suspend fun submitPayment(orderRef: String, checkoutUniqueId: String, payload: AuthorizationPayload): Result<PaymentResponse> =
        authorizePayment(orderRef, checkoutUniqueId, payload)

    /** The order [orderRef] as it stands (its state tells whether it was paid). */
    suspend fun getOrderState(orderRef: String): Result<Order> = apiService.getOrder(orderRef).map { it.order }

    /** The secret kept on this device for the card saved for biometric payment; throws when there is none. */
    fun getStoredSecret(cardIdentifier: String?): String =
        AppSettings2.cardEntry(checkNotNull(cardIdentifier)) ?: throw IllegalStateException("No stored secret for card $cardIdentifier")

    /** The payment [paymentId] as it stands (its state, and why it failed). */
    @JvmName("getPaymentStatus")
    suspend fun getPaymentStatus(paymentId: String): Result<PaymentResponse> = apiService.getPayment(paymentId)

    /** Reserves [quantity] bags of the item [itemId] for the signed-in user. */
    suspend fun createOrder(itemId: String, quantity: Int): Result<CreateOrderResponse> =
        apiService.createOrder(itemId, CreateOrderRequest(quantity, userRepository.userId()))

    /** The payment methods the item [itemId] can be paid with ([PaymentRequests.create] names what this app handles). */
    suspend fun getPaymentMethods(itemId: String, request: PaymentMethodsRequest = PaymentRequests.create()): Result<PaymentMethodsResponse> =
        apiService.paymentMethodsForItem(itemId, request)

    /** Releases the reserved, unpaid order [orderId] (its bags go back on sale). */
    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> =
        apiService.abortOrder(orderId, CancelOrderRequest("1"))

    /** Removes the card saved with the account that [request] names. */
    suspend fun deleteCard(request: DeleteCardRequest): Result<DeleteCardResponse> = apiService.deleteCard(request)

    /** [validateAndSetAddress] for the reserved order [orderId] (the checkout's address task's name for it). */
    suspend fun validateAddress(orderId: String, userAddress: com.app.tgtg.model.remote.user.requests.UserAddress) =
        validateAndSetAddress(orderId, userAddress)

    /** Sends the parcel order's delivery address; the answer lists the fields the backend rejects (none: saved). */
    suspend fun validateAndSetAddress(orderId: String, userAddress: com.app.tgtg.model.remote.user.requests.UserAddress): Result<com.app.tgtg.model.remote.user.response.UserAddressValidationResponse> =
        apiService.validateAndSetAddress(orderId, userAddress)
}
