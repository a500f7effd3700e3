package com.app.tgtg.activities.checkout.viewmodels

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressFieldSpec
import checkout.payment.BiometricsRepository
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import checkout.payment.DescriptionBinding
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.checkout.tasks.awaitPriceCalculations
import app.checkout.tasks.fetchItemDetails
import app.checkout.tasks.fetchPaymentMethods
import app.checkout.tasks.validateUserAddress
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import livedata.LiveEvent
import pricing.PriceFormatter
import app.continuations.UserRepository

class EmbeddedCheckoutViewModel(
    val state: SavedStateHandle,
    val userRepo: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val repository: BiometricsRepository,
) : ViewModel() {

    @JvmField
    var orderId: String? = null
    var paymentMethodsResponse: PaymentMethodsResponse? = null
    var defaultPaymentMethod: PaymentMethods? = null
    var userAddress: UserAddress? = null
    var paymentMethodWrappers: List<PaymentMethodWrapper?>? = null
    var addressValidationResponse: UserAddressValidationResponse? = null
    var orderAdded = false
    var paymentsLoaded = false
    var currentStep = 1
    val isEnabled: Boolean = true
    var analyticsSent = false
    var pricesRequested = false
    var selectedAddress: UserAddress? = null


    val orderPendingRepo: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val priceHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val paymentRepository: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val errorHandler: LiveEvent<Throwable> by lazy {
        LiveEvent<Throwable>()
    }

    val animationEndAction: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val limitHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val addressHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val cardHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val voucherHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }

    val itemInvalidHandler: LiveEvent<Boolean> by lazy {
        LiveEvent<Boolean>()
    }


    fun getBasicItem(): BasicItem? {
        return state.get<BasicItem>("item")
    }

    /**
     * Reads the saved state, which is separate from the orderId field.
     */
    fun getOrderId(): String? {
        return state.get<String>("orderId")
    }

    fun getPaymentMethodList(): ArrayList<PaymentMethods>? {
        return paymentMethodsResponse?.paymentMethods
    }

    fun getPriceSpecification(quantity: Int): PriceSpecification? {
        val itemId = getBasicItem()?.information?.itemId

        if (itemId == null) {
            // A missing item id is reported with an empty message and gives null.
            errorHandler().postValue(Exception(""))
            return null
        }

        if (state.get<PriceSpecifications>("priceCalculations") != null) {
            val pricesRes = state.get<PriceSpecifications>("priceCalculations")
            val priceSpecification = pricesRes?.priceSpecifications?.firstOrNull {
                it.quantity == quantity
            }
            if (priceSpecification != null) {
                return priceSpecification
            }
        }

        // A quantity missing from the saved calculations falls through to a fresh fetch. The
        // fetched result is not written back to the state, so the next miss fetches again.
        val obj = Ref.ObjectRef<PriceSpecifications>()


        // runBlocking holds the calling thread until the repository returns.
        runBlocking {
            obj.element = repository.getPriceCalculations(getBasicItem())
        }
        // Set even when the fetch gives nothing, so formatTotal will try to format from then on.
        pricesRequested = true

        return obj.element?.priceSpecifications?.find { price ->
            price.quantity == quantity
        }

    }

    fun getActiveSavedPaymentMethods(): java.util.ArrayList<PaymentMethods>? {
        return getPaymentMethodList()?.filterTo(java.util.ArrayList(), {
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        })
    }

    fun getSelectedPaymentOption(): PaymentMethods? {
        return state.get<PaymentMethods>("selectedPaymentOption")
    }

    fun selectPaymentOption(selectedPaymentMethod: PaymentMethods) {
        state["selectedPaymentOption"] = selectedPaymentMethod
    }


    fun getVoucherPaymentMethods(): ArrayList<PaymentMethods>? {
        return getPaymentMethodList()?.filterTo(ArrayList(), {
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        })
    }

    fun buildPaymentMethodWrappers(): java.util.ArrayList<PaymentMethodWrapper> {
        val allPaymentMethods = java.util.ArrayList<PaymentMethodWrapper>()

        // savedPaymentMethods
        var savedPaymentMethodWrappers =
            java.util.ArrayList<PaymentMethodWrapper>()

        // existingPaymentMethodWrappers
        var existingPaymentMethodWrappers =
            java.util.ArrayList<PaymentMethodWrapper>()

        val paymentOptions = getPaymentMethodList()
        // Split by providerType only. Saved methods of any card status land here, unlike the
        // active-only filters below. The order within each group is kept.
        paymentOptions?.forEach { paymentOption ->
            if (paymentOption.providerType == "adyenSavedPaymentMethod") {
                savedPaymentMethodWrappers.add(
                    PaymentMethodWrapper(
                        paymentOption, ListOptionType.PAYMENT_OPTION
                    )
                )
            } else {
                existingPaymentMethodWrappers.add(
                    PaymentMethodWrapper(
                        paymentOption, ListOptionType.PAYMENT_OPTION
                    )
                )
            }
        }

        // savedPaymentMethods section
        if (savedPaymentMethodWrappers.size > 0) {
            allPaymentMethods.addAll(savedPaymentMethodWrappers)
            // header savedPaymentMethods
            allPaymentMethods.add(
                PaymentMethodWrapper(
                    null, ListOptionType.HEADER
                )
            )
        }

        // existingPaymentMethods section
        allPaymentMethods.addAll(existingPaymentMethodWrappers)
        return allPaymentMethods
    }


    fun getStoreName(): String {
        return getBasicItem()?.store?.storeNameAndBranch ?: ""
    }


    fun errorHandler(): LiveEvent<Throwable> {
        return errorHandler
    }


    fun formatTotal(quantity: Int): String {
        // Returns an empty string until some other call has fetched prices once. This method never
        // starts the first fetch itself.
        if (!pricesRequested)
            return ""
        val priceSpecification = getPriceSpecification(quantity)
        return PriceFormatter.formatPrice(priceSpecification?.total, 1)
    }


    fun hasActiveSavedPaymentMethod(): Boolean {
        return getPaymentMethodList()?.firstOrNull {
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        } != null
    }

    fun hasVoucherPaymentMethod(): Boolean {
        return getPaymentMethodList()?.firstOrNull {
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        } != null
    }


    fun isCharity(): Boolean {
        return getBasicItem()?.itemType == ItemType.CHARITY
    }

    fun isManufacturer(): Boolean {
        return getBasicItem()?.itemType == ItemType.MANUFACTURER
    }


    fun trackCheckoutScreen(step: Int) {
        // Sent at most once per ViewModel, on step 1, and only after prices were requested.
        if (step == 1 && !analyticsSent && pricesRequested) {


            val analyticsParams = hashMapOf(
                AnalyticsParam.AVAILABLE_STOCK to (getBasicItem()?.itemsAvailable ?: 0),
                AnalyticsParam.HAS_PURCHASE_LIMIT to (getBasicItem()?.userPurchaseLimit != 0),
                AnalyticsParam.HAS_DEFAULT_PAYMENT_METHOD to (defaultPaymentMethod != null),
                AnalyticsParam.IS_SAVED_PAYMENT_METHOD to if (defaultPaymentMethod?.paymentProvider == "adyenSavedPaymentMethod") true else null,
                AnalyticsParam.PAYMENT_METHOD to null,
                AnalyticsParam.PAYMENT_PROVIDER to null,
                AnalyticsParam.THREE_DS_ERROR_MESSAGE to userRepo.currentUser().showCardIssueWarning,
                AnalyticsParam.ITEM_ID to getBasicItem()?.information?.itemId.orEmpty(),
                AnalyticsParam.STORE_ID to getBasicItem()?.store?.storeId.orEmpty(),
                AnalyticsParam.ITEM_TYPE to getBasicItem()?.itemTypeForTrackingValue()
            )

            eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_CHECKOUT, analyticsParams)
            eventTrackingManager.analytics.setUserAttributes(
                mapOf(
                    AnalyticsParam.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to (defaultPaymentMethod == null)
                )
            )
            analyticsSent = true
        }
    }

    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = mapOf()) {
        eventTrackingManager.trackEvent(event, params)
    }


    // Polls the order until it reaches a final state, fails or times out
    private suspend fun awaitOrderState(
        shouldReserveOnly: Boolean, orderId: String
    ) {

        // Delay before each poll in milliseconds. The first poll runs at once, then the wait grows
        // by 1000 per pending answer and stops at 5000: 0, 1000, 2000, 3000, 4000, 5000, 5000, and
        // so on.
        var checkCounter = 0L
        val checkStartTime = System.currentTimeMillis()

        // Measured from the start of this call and only checked after a non-final answer, so a
        // slow request can run past it.
        val timeOutTime = TimeUnit.MINUTES.toMillis(30)

        var isFinished = false

        while (!isFinished) {
            delay(checkCounter)
            val orderRes = repository.getOrder(orderId)
            orderRes.onSuccess {
                when (it.state) {
                    OrderInfo.OrderInfoState.Reserved -> {
                        isFinished = true
                        // Emits true only for a reservation-only request with a default payment
                        // method. Otherwise it emits false, and the other final states below emit
                        // nothing.
                        orderPendingRepo.setValue(shouldReserveOnly && defaultPaymentMethod != null)
                    }
                    OrderInfo.OrderInfoState.Failed, OrderInfo.OrderInfoState.Declined, OrderInfo.OrderInfoState.Cancelled, OrderInfo.OrderInfoState.Collected, OrderInfo.OrderInfoState.NoShow -> {
                        isFinished = true
                    }

                    else -> {
                        if (System.currentTimeMillis() - checkStartTime > timeOutTime) {
                            // Timeout after 30 minutes without a final state
                            isFinished = true
                            // Timeout is reported through limitHandler, not errorHandler.
                            limitHandler.setValue(true)
                            return
                        }
                        // Caps the backoff at 5000 ms.
                        if (checkCounter <= 4000) {
                            checkCounter += 1000
                        }
                    }
                }

            }
            // One failed request ends polling with no retry.
            orderRes.onFailure {
                errorHandler().postValue(it)
                isFinished = true
            }
        }


    }

    fun refreshOrder(isReservation: Boolean) {
        viewModelScope.launch {
            // Uses the orderId field, not the "orderId" saved-state entry. An empty string still
            // passes this check.
            orderId?.let {
                awaitOrderState(isReservation, it)
            } ?: run {
                // fallback handler in case of empty id
                errorHandler().postValue(Exception("orderId is missing"))
            }
        }
    }


    fun checkOrder() {
        // Unlike refreshOrder, a missing or empty id returns silently with no error.
        if (state.get<String>("orderId").isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // Always polls with shouldReserveOnly false, so a Reserved order emits false.
            awaitOrderState(false, state.get<String>("orderId")!!)
        }
    }


    // The checkout sheet (app.checkout.EmbeddedCheckoutFragment) and the payment sheet
    // (app.checkout.PaymentFragment) read the checkout through the members below.

    /** The saved state under the names the sheet uses: [put] a value under a key, [get] it back. */
    class SavedState(private val handle: SavedStateHandle) {
        fun put(value: Any?, key: String) {
            handle[key] = value
        }

        fun get(key: String): Any? = handle[key]
    }

    val savedState = SavedState(state)

    val savedStateHandle: SavedStateHandle get() = state

    /** The user attributes sent with every analytics event (the current purchase flow). */
    val userAttributeTracker: EventTrackingManager get() = eventTrackingManager.analytics

    /** True when the checkout is a donation (opened from the donation screen). */
    var isDonation = false

    /** The quantity chosen on the checkout step. */
    var selectedPriceQuantity: Int
        get() = state.get<Int>("selectedQuantity") ?: 1
        set(value) {
            state["selectedQuantity"] = value
        }

    /** The payment method the order is paid with, once one is chosen. */
    var selectedPaymentMethod: PaymentMethods?
        get() = getSelectedPaymentOption()
        set(value) {
            state["selectedPaymentOption"] = value
        }

    /** The id the payment is made under: the chosen method's own id (a saved card's or a voucher's). */
    var paymentUniqueId: String?
        get() = state.get<String>("checkoutId")
        set(value) {
            state["checkoutId"] = value
        }

    /** The Braintree client token of the payment methods' answer (PayPal, Venmo); none without Braintree. */
    var braintreeToken: String? = null

    var authBrainTree: String? by ::braintreeToken

    /** The order is reserved: true when a payment method was chosen before (it is paid with at once). */
    val priceEvent: LiveEvent<Boolean> get() = priceHandler

    /** The order's confirmation was not had in time. */
    val orderErrorEvent: LiveEvent<Boolean> get() = limitHandler

    /** The payment methods the item can be paid with, as loaded (app.checkout.tasks.fetchPaymentMethods). */
    val paymentMethodsLiveData = lazy { LiveEvent<List<PaymentMethods>>() }

    val paymentMethodsEvent: LiveEvent<List<PaymentMethods>> get() = paymentMethodsLiveData.value

    /** How loading the payment methods went. */
    val stateLiveData = lazy { LiveEvent<PaymentMethodsState>() }

    val googlePayEvent: LiveEvent<PaymentMethodsState> get() = stateLiveData.value

    /** The checkout's backend calls (prices, item, payment methods, address), as its tasks name them. */
    val biometricsRepository: BiometricsRepository get() = repository

    fun errors(): LiveEvent<Throwable> = errorHandler

    fun getCheckoutStateEvent(): LiveEvent<Throwable> = errorHandler

    fun getItem(): BasicItem? = getBasicItem()

    fun item(): BasicItem? = getBasicItem()

    fun isManufacturerItem(): Boolean = isManufacturer()

    fun isCharityItem(): Boolean = isCharity()

    fun getPaymentMethods(): ArrayList<PaymentMethods>? = getPaymentMethodList()

    @get:JvmName("paymentMethods")
    val paymentMethods: ArrayList<PaymentMethods>? get() = getPaymentMethodList()

    fun getAvailablePaymentMethods(): ArrayList<PaymentMethods>? = getPaymentMethodList()

    fun getPaymentMethodWrappers(): ArrayList<PaymentMethodWrapper> = buildPaymentMethodWrappers()

    fun selectPaymentMethod(paymentMethod: PaymentMethods) = selectPaymentOption(paymentMethod)

    /** The price of [quantity] bags, as the backend computed it. */
    fun createPriceSpecificationForDynamicPricingPrice(quantity: Int): PriceSpecification? = getPriceSpecification(quantity)

    /** True once the prices of every quantity are loaded. */
    val isPriceLoaded: Boolean get() = state.get<PriceSpecifications>("priceCalculations") != null

    /** The payment is made under [paymentMethods]'s own id. */
    fun setPaymentUniqueId(paymentMethods: PaymentMethods) {
        paymentUniqueId = paymentMethods.cardIdentifier
    }

    /**
     * Loads the prices of every quantity the user may buy ([awaitPriceCalculations]) and the payment methods the item
     * can be paid with ([fetchPaymentMethods]); the methods go to [paymentMethodsEvent] and how it went to [googlePayEvent].
     */
    suspend fun loadPaymentMethods() = coroutineScope {
        if (item() != null) {
            awaitPriceCalculations(this@EmbeddedCheckoutViewModel, Ref.ObjectRef())
            pricesRequested = true
        }
        fetchPaymentMethods(this@EmbeddedCheckoutViewModel)
    }

    /** Loads the item [itemId] into the checkout (a payment resumed by its item's id): [fetchItemDetails]. */
    fun loadItem(itemId: String) {
        viewModelScope.launch { fetchItemDetails(this@EmbeddedCheckoutViewModel, itemId) }
    }

    /** Why the backend refused the reservation (user blocked, sale closed, sold out, over the limit, not enough left). */
    val createOrderErrorEvent: LiveEvent<CreateOrderResponse.CreateOrderState> by lazy { LiveEvent<CreateOrderResponse.CreateOrderState>() }

    /**
     * Reserves [selectedPriceQuantity] bags of the item: once reserved, [priceEvent] tells whether a
     * payment method was already chosen ([hasPaymentMethod]); a reservation the backend refuses (sold
     * out, over the purchase limit …) goes to [createOrderErrorEvent], one that fails to the error stream.
     */
    fun createOrder(hasPaymentMethod: Boolean) {
        val itemId = getItem()?.information?.itemId
        if (itemId == null) {
            errorHandler().postValue(Exception(""))
            return
        }
        viewModelScope.launch {
            repository.createOrder(itemId, selectedPriceQuantity).onSuccess { response ->
                val order = response.order
                if (response.state == CreateOrderResponse.CreateOrderState.SUCCESS && order != null) {
                    orderId = order.orderId
                    state["orderId"] = order.orderId
                    orderAdded = true
                    priceEvent.setValue(hasPaymentMethod)
                } else {
                    createOrderErrorEvent.setValue(response.state)
                }
            }.onFailure {
                errorHandler().setValue(it)
            }
        }
    }

    /** Forgets the reserved order and the chosen method: the checkout starts over. */
    fun reset() {
        orderId = null
        orderAdded = false
        state.remove<String>("orderId")
        state.remove<PaymentMethods>("selectedPaymentOption")
        paymentUniqueId = null
    }

    /** The app settings the checkout shows from (terms links, fee and card-issue notices). */
    val configRepository: UserRepository get() = userRepo

    /** How releasing the reserved order went ([abortOrder]). */
    val reservationEvent: LiveEvent<AbortState> by lazy { LiveEvent<AbortState>() }

    /** A saved card was removed from the list ([removeSavedCard]): whether it went, and its row. */
    val orderCanceledEvent: LiveEvent<Pair<Boolean, Int>> by lazy { LiveEvent<Pair<Boolean, Int>>() }

    /** A payment handed back to the checkout did not go through. */
    val paymentResultEvent: LiveEvent<DescriptionBinding> by lazy { LiveEvent<DescriptionBinding>() }

    /** Set to keep the next error from starting the checkout over (it is cleared after that error). */
    var skipCheckoutReset = false

    /** Whether the sheet sets up its quantity and payment options when its view is created. */
    var isFirstLoad = true

    /** The payment method chosen to pay with (as the Google Pay check sets it). */
    var selectedMethods: PaymentMethods?
        get() = selectedPaymentMethod
        set(value) {
            selectedPaymentMethod = value
        }

    /** True when a card saved with the account can pay at once. */
    fun hasRecurringPaymentMethod(): Boolean = hasActiveSavedPaymentMethod()

    fun getRecurringPaymentMethods(): ArrayList<PaymentMethods>? = getActiveSavedPaymentMethods()

    /** True when a voucher can pay for the order. */
    fun isFeesPageFlow(): Boolean = hasVoucherPaymentMethod()

    fun getFeesPagePaymentMethods(): ArrayList<PaymentMethods>? = getVoucherPaymentMethods()

    /** The payment methods are shown on [page]: the checkout screen is tracked once. */
    fun onPaymentMethodsLoaded(page: Int) = trackCheckoutScreen(page)

    /** The amount of donation option [option] (that many bags' price). */
    fun getDonationOptionText(option: Int): String = formatTotal(option)

    /** A parcel (manufacturer) order asks for its delivery address once reserved. */
    fun shouldShowManufactureDialog(): Boolean = isManufacturer()

    /** Releases the reserved, unpaid order; how it went goes to [reservationEvent]. */
    fun abortOrder() {
        val id = getOrderId() ?: orderId ?: return
        viewModelScope.launch {
            repository.abortOrder(id).onSuccess {
                reset()
                reservationEvent.setValue(AbortState.of(it.state))
            }.onFailure {
                errorHandler().setValue(it)
            }
        }
    }

    /** Removes the saved card [method], shown at [position]; the outcome goes to [orderCanceledEvent]. */
    fun removeSavedCard(method: PaymentMethods, position: Int) {
        viewModelScope.launch {
            repository.deleteCard(DeleteCardRequest(method.paymentProvider, method.cardIdentifier, userRepo.userId()))
                .onSuccess { orderCanceledEvent.setValue(Pair(it.result.equals("success", true), position)) }
                .onFailure { orderCanceledEvent.setValue(Pair(false, position)) }
        }
    }

    /** The address typed into the delivery address form so far; the next checkout step takes it once. */
    var pendingUserAddress: UserAddress? = null

    var pendingAddress: UserAddress? by ::pendingUserAddress

    /** The address fields the backend rejected on the last validation, handed to the address form. */
    var addressFieldSpecs: List<AddressFieldSpec>? = null

    /** The answer to a delivery address sent with [validateAndSetAddress] that the backend rejects or doubts. */
    val checkoutState = lazy { MutableLiveData<UserAddressValidationResponse>() }

    val validationLiveData get() = checkoutState

    /** A delivery address sent with [validateAndSetAddress] was valid and saved. */
    val validLiveData = lazy { MutableLiveData<Boolean>() }

    /**
     * The key the delivery address is validated under: the reserved order's id (the backend validates and sets an
     * order's address); none before the reservation.
     */
    fun accessToken(): String? = getOrderId() ?: orderId

    /**
     * Sends [address] as the reserved parcel's delivery address ([validateUserAddress]): a valid one is saved and told
     * on [validLiveData]; the fields the backend rejects or doubts go to [validationLiveData].
     */
    fun validateAndSetAddress(address: UserAddress) {
        viewModelScope.launch { validateUserAddress(this@EmbeddedCheckoutViewModel, address) }
    }

    /** The item being bought (the parcel overview's name for [getItem]). */
    val purchaseItemInfo: BasicItem? get() = getBasicItem()

    /** The quantity being bought ([selectedPriceQuantity]). */
    val quantity: Int get() = selectedPriceQuantity

    /** The formatted total of [quantity] items ([formatTotal]). */
    fun priceLabel(quantity: Int): String = formatTotal(quantity)

    /** The price of [quantity] items ([getPriceSpecification]). */
    fun priceSpecification(quantity: Int): PriceSpecification? = getPriceSpecification(quantity)

    fun hasRecurringPayment(): Boolean = hasActiveSavedPaymentMethod()

    fun recurringPaymentMethods(): ArrayList<PaymentMethods>? = getActiveSavedPaymentMethods()

    /** True when a stored method (a voucher, as on the checkout sheet's fees page) can pay at once. */
    fun hasStoredCard(): Boolean = hasVoucherPaymentMethod()

    fun storedCardPaymentMethods(): ArrayList<PaymentMethods>? = getVoucherPaymentMethods()

    fun availablePaymentMethods(): ArrayList<PaymentMethods>? = getPaymentMethodList()
}
