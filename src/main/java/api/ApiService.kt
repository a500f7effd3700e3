/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each suspend method maps to one
 * request: Retrofit builds the URL from the annotation path and any @Path values, serializes the
 * @Body object with the configured converter, and converts the response into the declared type.
 * Every method except logout returns network.Result, so the Retrofit instance that creates this
 * interface must register a call adapter for that type. The interface keeps no state and imposes
 * no call order of its own.
 */
package api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.request.DraneLorRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import network.Result

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Paths without a leading slash resolve against the Retrofit base URL, so that base URL must end
 * in a slash. getEnvironmentList is the only GET and the only absolute URL; Retrofit uses an
 * absolute URL as is, so that call reaches the same host whatever base URL is configured.
 * uploadSupportPictures is the only multipart call. Retrofit skips a null parts list, and OkHttp
 * will not build a multipart body with no parts.
 */
interface ApiService {

    // Common
    @GET("https://meta.service.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    /**
     * Adds the literal header withoutAuthorization: true to the request. Only this call and
     * trackAnonymousEvents declare it, so every other endpoint here is sent without that header.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): Result<AppSettings>

    @POST("api/app/v1/onStartup")
    suspend fun getStartup(): Result<StartupResponse>

    /**
     * Returns UserSettings, a different type from the AppSettings fetched above. Unlike
     * app_settings, this call carries no withoutAuthorization marker.
     */
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings>

    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    // Auth
    @POST("api/auth/v4/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    /**
     * Returns EmailAuthenticateResponse rather than LoginResponse. Within this interface,
     * LoginResponse comes only from the PIN, token, polling-id, direct web-to-app and the two
     * third-party calls.
     */
    @POST("api/auth/v4/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    /**
     * Sits under the user/v2 prefix rather than auth/v4 and sends no body.
     */
    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    /**
     * Sign-up by email yields its own EmailSignupResponse, not a LoginResponse.
     */
    @POST("api/auth/v4/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    @POST("api/auth/v4/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    /**
     * Takes a polling-id request and returns the same LoginResponse type as the PIN and token
     * variants.
     */
    @POST("api/auth/v4/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppLoginToken(@Body data: DirectWebToAppLoginRequest): Result<LoginResponse>

    @POST("api/auth/v4/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): Result<LoginResponse>

    @POST("api/auth/v4/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): Result<LoginResponse>

    /**
     * Declares no Result wrapper and no return value, so callers get neither a response body nor a
     * Result to inspect.
     */
    @POST("api/auth/v4/logout")
    suspend fun logout()

    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(
        @Path(value = "token", encoded = true) token: String
    ): Result<ResponseBody>

    /**
     * Sends a ResendWelcomeEmailRequest body and returns only the raw acknowledgement body.
     */
    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(
        @Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest
    ): Result<ResponseBody>

    /**
     * The path is exactly the user/v2 prefix with its trailing slash. Dropping the slash would
     * address a different resource from the one the other user/v2 calls extend.
     */
    @POST("api/user/v2/")
    suspend fun getUser(): Result<UserData>

    /**
     * Sends and receives the same UserData type, so the object a caller gets back can be passed
     * straight into a later update.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData>

    @POST("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    @POST("api/user/v2/getPushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    /**
     * Request and response share the PushNotificationSettingsRequestResponse type, which mirrors
     * getPushNotificationSettings above.
     */
    @POST("api/user/v2/updatePushNotificationSettings")
    suspend fun updatePushNotificationSettings(
        @Body data: PushNotificationSettingsRequestResponse
    ): Result<PushNotificationSettingsRequestResponse>

    /**
     * Demographics live under user/demographics, outside the versioned user/v2 prefix used by the
     * neighbouring calls.
     */
    @POST("api/user/demographics/update")
    suspend fun updateDemographics(@Body data: UserDemographicsUpdate): Result<ResponseBody>

    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun updateFavorite(
        @Path(value = "itemId", encoded = true) itemId: String?, @Body data: SetFavoriteRequest
    ): Result<ResponseBody>

    /**
     * Returns UserReferralResponse, so the caller receives the referral state after the acceptance
     * change.
     */
    @POST("api/user/v2/updateUserReferralAcceptanceState")
    suspend fun updateUserReferralAcceptanceState(
        @Body data: UserReferralUpdateAcceptanceStateRequest
    ): Result<UserReferralResponse>

    /**
     * The body type is EmailChangeRequest even though the parameter is named newEmail.
     */
    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): Result<ResponseBody>

    /**
     * Annotation order does not matter to Retrofit. This call, like getAppSettings, carries the
     * withoutAuthorization marker and takes a ConsentScreenEventRequest body.
     */
    @POST("api/tracking/v1/anonymousEvents")
    @Headers("withoutAuthorization: true")
    suspend fun trackAnonymousEvents(@Body request: ConsentScreenEventRequest): Result<ResponseBody>

    /**
     * Counterpart of trackAnonymousEvents without the marker header, taking the general
     * TrackingEventsRequest body.
     */
    @POST("api/tracking/v1/events")
    suspend fun trackEvents(
        @Body request: TrackingEventsRequest
    ): Result<ResponseBody>

    /**
     * userId is spliced into the path while the export options travel in the body. Both must be
     * supplied for the request to be built.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path("userId", encoded = true) userId: String?,
        @Body data: ExportUserRequest
    ): Result<ResponseBody>

    /**
     * Same shape as exportUserData, with a path userId plus a request body, but it targets the
     * deleteUser resource.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path("userId", encoded = true) userId: String?,
        @Body data: DeleteUserRequest
    ): Result<ResponseBody>

    // Badges
    @POST("api/badge")
    suspend fun getUserBadges(): Result<UserBadgesResponse>

    /**
     * Badge details need a request body, whereas the badge list above is a body-less POST.
     */
    @POST("api/badge/getBadge")
    suspend fun getUserBadgeDetails(@Body data: UserBadgeDetailsRequest): Result<UserBadgeDetailsResponse>

    // Content
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest
    ): Result<DiscoverAllBucketsResponse>

    /**
     * Fetches one bucket per request, as opposed to the all-buckets call at the discover/v1 root.
     */
    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest
    ): Result<DiscoverSingleBucketResponse>

    // Item
    @POST("api/item/v8/")
    suspend fun listItems(@Body request: ListItemRequest): Result<ListItemResponse>

    /**
     * Takes the same ListItemRequest as listItems, so one filter object can be sent to both.
     * Result<Int> means the configured converter must parse the response body as a bare integer.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(@Body request: ListItemRequest): Result<Int>

    /**
     * Returns the same ListItemResponse type as listItems, so both results can be handled by the
     * same code.
     */
    @POST("api/item/v8/recommendations")
    suspend fun getRecommendations(
        @Body request: RecommendationsListRequest
    ): Result<ListItemResponse>

    /**
     * Combines a path item id with an ItemRequest body. The literal segments count/ and
     * recommendations above are distinct paths within the same v8 prefix.
     */
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(
        @Path(value = "itemId", encoded = true) itemId: String?, @Body request: ItemRequest
    ): Result<BasicItem>

    /**
     * Price specifications are addressed per item and shaped by a PriceCalculationsRequest body.
     */
    @POST("api/item/v8/{itemId}/getPriceSpecifications")
    suspend fun getPriceSpecifications(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: PriceCalculationsRequest
    ): Result<PriceSpecifications>

    // Location
    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

    /**
     * Reverse lookup posts a bare GeoLocation as the body, while search posts a LocationRequest.
     */
    @POST("api/location/v1/lookup")
    suspend fun reverseLookup(@Body location: GeoLocation): Result<ReverseLookupResponse>

    // Map
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listAllBusinessLocations(): Result<StoreLocationListResult>

    // Order
    @POST("api/order/v7/")
    suspend fun listOrdersMonthly(@Body request: ListOrdersRequest): Result<OrderListMonthlyResult>

    /**
     * Active orders use ListActiveOrdersRequest. Inactive and monthly listings share
     * ListOrdersRequest instead.
     */
    @POST("api/order/v7/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): Result<OrderListResult>

    /**
     * Reuses the monthly listing's request type but returns the flat OrderListResult.
     */
    @POST("api/order/v7/inactive")
    suspend fun listInactiveOrders(@Body request: ListOrdersRequest): Result<OrderListResult>

    /**
     * Takes a non-null item id in the path. Every later call in the order block is addressed by
     * order id, or by receipt id for the confirmation email.
     */
    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrder(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ): Result<CreateOrderResponse>

    /**
     * Cancel and abort both take a CancelOrderRequest body but return different response types.
     */
    @POST("api/order/v7/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): Result<CancelOrderResponse>

    /**
     * Returns the full OrderResult. The status endpoint below returns the smaller OrderInfo for
     * the same order id.
     */
    @POST("api/order/v7/{orderId}")
    suspend fun getOrder(@Path(value = "orderId", encoded = true) orderId: String): Result<OrderResult>

    /**
     * Returns PaymentResponse, the same type as getPayment and additionalAuthorization, so one
     * handler can process each stage of a payment.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): Result<PaymentResponse>

    /**
     * Redemption sends a RedeemOrderRequest body and returns a RedeemResponse.
     */
    @POST("api/order/v7/{orderId}/redeem")
    suspend fun redeemOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body redeemOrderRequest: RedeemOrderRequest
    ): Result<RedeemResponse>

    /**
     * Sends a WouldBuyAgainRequest body and returns only the raw acknowledgement body.
     */
    @POST("api/order/v7/{orderId}/wouldBuyAgain")
    suspend fun wouldBuyAgain(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): Result<ResponseBody>

    /**
     * Shares CancelOrderRequest with cancelOrder but returns AbortOrderResponse.
     */
    @POST("api/order/v7/{orderId}/abort")
    suspend fun abortOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): Result<AbortOrderResponse>

    /**
     * The path segment is a receipt id, not an order id, and it is declared nullable, unlike the
     * other ids in this block.
     */
    @POST("api/order/v7/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(value = "receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest
    ): Result<ResponseBody>

    /**
     * Posts an OrderRatingItem for the order and returns the raw acknowledgement body.
     */
    @POST("api/order/v7/{orderId}/rate")
    suspend fun rateOrder(
        @Path(value = "orderId", encoded = true) orderId: String, @Body orderRating: OrderRatingItem
    ): Result<ResponseBody>

    /**
     * Body-less call; the order id in the path is the only input.
     */
    @POST("api/order/v7/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path(value = "orderId", encoded = true) orderId: String
    ): Result<ResponseBody>

    /**
     * Body-less lookup returning OrderInfo for a single order.
     */
    @POST("api/order/v7/{orderId}/status")
    suspend fun getOrderStatus(
        @Path(value = "orderId", encoded = true) orderId: String
    ): Result<OrderInfo>

    /**
     * Body-less call returning a CharityPickupDocumentResponse for the order.
     */
    @POST("api/order/v7/{orderId}/charityPickupDocumentUrl")
    suspend fun charityPickupDocument(
        @Path(value = "orderId", encoded = true) orderId: String
    ): Result<CharityPickupDocumentResponse>

    /**
     * Posts a UserAddress for the order and returns a UserAddressValidationResponse.
     */
    @POST("api/order/v7/{orderId}/validateAndSetAddress")
    suspend fun validateAndSetAddress(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): Result<UserAddressValidationResponse>

    // Support
    @POST("api/support/v2/consumer/")
    suspend fun createConsumerSupportRequest(
        @Body request: ConsumerSupportRequest
    ): Result<ConsumerSupportResponse>

    /**
     * Confirms an existing consumer support request by id, with no body.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmConsumerSupport(
        @Path(value = "supportRequestId", encoded = true) supportRequestId: String?
    ): Result<ResponseBody>

    /**
     * Business support is on v1 and returns only a raw body, while consumer support is on v2 with
     * a typed response.
     */
    @POST("api/support/v1/business/")
    suspend fun createBusinessSupportRequest(@Body request: BusinessSupportRequest): Result<ResponseBody>

    /**
     * Posts the refund choice and returns a RefundResponse.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun chooseRefund(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    // Manufacturer
    @POST("api/manufactureritem/v1/")
    suspend fun getManufacturerItems(@Body data: ManufacturerItemsRequest): Result<ManufacturerItemsResponse>

    /**
     * Marks the manufacturer tooltip as seen and returns only the raw acknowledgement body.
     */
    @POST("api/manufactureritem/v1/markAsSeen")
    suspend fun markManufacturerTooltipAsSeen(@Body data: ManufacturerTooltipMarkAsSeenRequest): Result<ResponseBody>

    // Store
    @POST("api/store/v4/{storeId}")
    suspend fun getStore(
        @Path(value = "storeId", encoded = true) storeId: String?, @Body request: StoreRequest
    ): Result<StoreInformation>

    // Support Cases
    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportPictures(
        @Part imageFile: List<MultipartBody.Part>?
    ): Result<SupportPictureUploadResponse>

    // Vouchers
    @POST("api/voucher/v3/")
    suspend fun listVouchers(@Body request: VoucherListRequest): Result<VoucherList>

    /**
     * Combines a path voucher id with a VoucherDetailRequest body.
     */
    @POST("api/voucher/v3/{voucherId}")
    suspend fun getVoucherDetails(
        @Path(value = "voucherId", encoded = true) voucherId: String?,
        @Body request: VoucherDetailRequest
    ): Result<VoucherDetails>

    /**
     * Store filters are scoped to one voucher through the path id.
     */
    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(
        @Path(value = "voucherId", encoded = true) voucherId: String?,
        @Body request: VoucherFilterRequest
    ): Result<VoucherFilterResponse>

    /**
     * Uses the literal segment add under the same v3 prefix that getVoucherDetails fills with a
     * voucher id.
     */
    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddVoucherResponse>

    // Payment
    @POST("api/payment/v3/{paymentId}")
    suspend fun getPayment(
        @Path(value = "paymentId", encoded = true) paymentId: String
    ): Result<PaymentResponse>

    /**
     * Body-less call keyed only by the payment id in the path.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun getBiometrics(
        @Path(value = "paymentId", encoded = true) paymentId: String
    ): Result<BiometricsResponse>

    /**
     * Sends an AdditionalAuthRequest for an existing payment and returns the updated
     * PaymentResponse.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun additionalAuthorization(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): Result<PaymentResponse>

    // Payment Methods
    @POST("api/paymentMethod/v1/")
    suspend fun getPaymentMethods(@Body data: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    /**
     * The card to delete is identified in the body, not the path.
     */
    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteCard(
        @Body deleteCardRequest: DeleteCardRequest
    ): Result<DeleteCardResponse>

    /**
     * Shares PaymentMethodsRequest and PaymentMethodsResponse with getPaymentMethods, adding an
     * item id in the path.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun paymentMethodsForItem(
        @Path(value = "itemId", encoded = true) itemId: String?, @Body data: PaymentMethodsRequest
    ): Result<PaymentMethodsResponse>

    // Widget
    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidgets(@Body data: DraneLorRequest): Result<FavouriteWidgetResponse>

    // Hidden store
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(
        @Body request: UnlockHiddenStoreRequest
    ): Result<UnlockHiddenStoreResponse>

    /**
     * Mirrors unlockHiddenStore, with its own request and response types.
     */
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(
        @Body request: RemoveHiddenStoreRequest
    ): Result<RemoveHiddenStoreResponse>

    // Impact
    @POST("api/impact/v1/{USER_ID}/moneySaved")
    suspend fun getMoneySaved(@Path("USER_ID", encoded = true) userId: String?): Result<MoneySavedResponse>

    @POST("api/impact/v1/{userId}/dranoNia")
    suspend fun getDranoNia(
        @Path("userId", encoded = true) userId: String?
    ): Result<DranoNiaResponse>

    // Self-Onboarding
    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): Result<ResponseBody>
}
