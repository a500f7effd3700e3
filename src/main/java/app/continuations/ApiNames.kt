/*
 * Adds ApiService extension functions that rename its calls: each one forwards its arguments
 * unchanged to a single ApiService method and returns that method's result as is, with no caching,
 * retries or mapping.
 */
package app.continuations

import api.ApiService
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import okhttp3.MultipartBody

// The backend calls ([ApiService]) under the names the repositories give them.

suspend fun ApiService.emailAuthenticate(request: EmailAuthenticateRequest) = authByEmail(request)

/**
 * Logs in with a direct web-to-app token and forwards the request untouched.
 */
suspend fun ApiService.directWebToAppLogin(request: DirectWebToAppLoginRequest) = loginByDirectWebToAppLoginToken(request)

suspend fun ApiService.getVoucherList(request: VoucherListRequest) = listVouchers(request)

/**
 * Both arguments are passed in the same order, and a null voucherId is forwarded without a check.
 */
suspend fun ApiService.getVoucherDetail(voucherId: String?, voucherDetailRequest: VoucherDetailRequest) =
    getVoucherDetails(voucherId, voucherDetailRequest)

/** The stores voucher [searchText] (its id) is limited to ([ApiService.getVoucherStoreFilters]). */
suspend fun ApiService.filterVouchers(searchText: String?, voucherFilterRequest: VoucherFilterRequest) =
    getVoucherStoreFilters(searchText, voucherFilterRequest)

/**
 * Business and consumer support requests go to separate calls; this is the business one.
 */
suspend fun ApiService.submitBusinessSupport(request: BusinessSupportRequest) = createBusinessSupportRequest(request)

/**
 * Forwards id to confirmConsumerSupport and returns its answer.
 */
suspend fun ApiService.getSupportStatus(id: String?) = confirmConsumerSupport(id)

suspend fun ApiService.submitConsumerSupport(request: ConsumerSupportRequest) = createConsumerSupportRequest(request)

suspend fun ApiService.submitRefundChoice(request: ConsumerRefundChoiceRequest) = chooseRefund(request)

/** Uploads the support request's pictures ([list] holds multipart parts). */
@Suppress("UNCHECKED_CAST")
suspend fun ApiService.submitSupportList(list: List<Any?>) = uploadSupportPictures(list as List<MultipartBody.Part>)

/**
 * The !! throws NullPointerException for a null request before the service is reached, so callers
 * must pass one.
 */
suspend fun ApiService.fetchLocations(request: LocationRequest?) = searchLocation(request!!)

/**
 * Takes no arguments: the whole list of business locations comes from one call.
 */
suspend fun ApiService.fetchStoreLocationList() = listAllBusinessLocations()

suspend fun ApiService.fetchUserBadgeDetails(request: UserBadgeDetailsRequest) = getUserBadgeDetails(request)

/**
 * Takes no request, unlike fetchUserBadgeDetails above, and returns getUserBadges' answer.
 */
suspend fun ApiService.fetchBadgeSummary() = getUserBadges()

/** A store's page, for the store [storeId] ([ApiService.getStore]; the store screens' loaders send the user and location). */
suspend fun ApiService.postStore(storeId: String?, request: StoreRequest) = getStore(storeId, request)

/**
 * Forwards the tracking events request to trackEvents.
 */
suspend fun ApiService.sendTrackingEvents(request: TrackingEventsRequest) = trackEvents(request)

/**
 * Forwards to discoverAllBuckets with the request as the caller built it.
 */
suspend fun ApiService.getAllBuckets(request: DiscoverAllBucketsRequest) = discoverAllBuckets(request)
