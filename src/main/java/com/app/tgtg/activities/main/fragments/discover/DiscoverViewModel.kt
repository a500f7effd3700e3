package com.app.tgtg.activities.main.fragments.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverSection
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import config.ExperimentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.analytics.ReferralRound
import app.discover.HideLoyaltyType
import app.discover.InviteResponse
import discover.RetryAction
import discover.refreshBucketRoutine
import discover.updateReferralStateRoutine
import errors.ApiErrorException as ApiException
import app.dranelor.DraneLorRepository
import kotlinx.coroutines.launch
import listeners.FavoritesForSaleListener
import app.continuations.DiscoverRepository
import app.continuations.EventTracker
import app.continuations.UserRepository
import app.continuations.VoucherManager
import retrofit2.HttpException
import app.order4.ActiveFilterState
import app.order4.AppSettings2
import states.NetworkErrorType
import states.PaymentOptionsObserver
import states.UiStateEmpty
import states.UiStateError
import states.UiStateLoading
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import utils.DimensionUtils
import java.net.UnknownHostException

class DiscoverViewModel(
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val eventRepository: EventTracker,
    val filtersRepository: ActiveFilterState,
    experimentManager: ExperimentManager,
    val voucherRepository: VoucherManager,
    val draneLorRepository: DraneLorRepository
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val items: MutableLiveData<Any?> = MutableLiveData()
    val empty: MutableLiveData<Any?> = MutableLiveData()
    val error: MutableLiveData<Any?> = MutableLiveData()
    val referral: MutableLiveData<Any?> = MutableLiveData()
    val bucketState: MutableLiveData<Any?> = MutableLiveData()
    val loyalty: MutableLiveData<Any?> = MutableLiveData()
    val hideLoyalty: MutableLiveData<Any?> = MutableLiveData()
    val refresh: MutableLiveData<Any?> = MutableLiveData()
    /** Set when a feed load is done for the search location chosen now, so the feed shows its name. */
    val locationEvent: MutableLiveData<Any?> = MutableLiveData()

    /** The feed's rows, as the list shows them ([items] holds the whole section). */
    val discoverItems: LiveData<List<DiscoverRow>> = items.map { (it as DiscoverSection).rows }
    /** Whether the feed is in an error state ([error] holds which). */
    val errorEvent: LiveData<Boolean> = error.map { it != null }
    /** [loading], as the feed names it. */
    val isLoading: MutableLiveData<Boolean> get() = loading
    /** The user's loyalty card, posted once a feed shows ([loyalty]); the feed's banner shows it. */
    val loyaltyCardEvent: LiveData<MobileUserLoyaltyCard?> = loyalty.map { it as MobileUserLoyaltyCard? }
    /** Set when the feed has no rows ([empty]). */
    val messageEvent: MutableLiveData<Any?> get() = empty
    /** [refresh], as the feed names it. */
    val refreshEvent: MutableLiveData<Any?> get() = refresh
    /** The feed goes back to its first row (the Discover tab chosen again). */
    val scrollToTopEvent: MutableLiveData<Unit> = MutableLiveData()
    /** The search panel opens (true) or closes (false). */
    val searchActiveEvent: MutableLiveData<Boolean> = MutableLiveData()
    /** Whether this feed is the first one since the main screen started. */
    var freshStart = false

    var bucketFilter: DiscoverSection? = null
    var bucket: DiscoverBucket? = null

    var hasPendingBucket: Boolean = false


    /**
     * True only when the user has a referral still waiting for an answer, including one whose
     * response time was extended.
     */
    fun hasActiveReferral(): Boolean {
        return userRepository.getUser().mobileUserReferral != null
                && (getReferralState() == InviteResponse.AWAITING_RESPONSE || getReferralState() == InviteResponse.RESPONSE_TIME_EXTENDED)
    }


    /**
     * Returns null when there is no referral or no acceptance state; valueOf throws if the stored
     * string matches no InviteResponse name.
     */
    fun getReferralState(): InviteResponse? {
        return userRepository.getUser().mobileUserReferral?.userReferralAcceptanceState?.let {
            InviteResponse.valueOf(
                it
            )
        }
    }


    fun refreshBucket(
        checkLocation: Boolean,
        showLoading: Boolean,
        updateReferral: Boolean,
        favoritesForSaleEventListener: FavoritesForSaleListener?
    ) {

        val locationName = AppSettings2.selectedLocationName()
        val hasNoLocation = (locationName == "Your location" &&
                !userRepository.locationManager.currentLocation().isValid()) ||
                (locationName == "No selected location")

        // Show loading or empty screen depending on the user location status
        if (hasNoLocation) {
            loading.value = false
            // The name is read again here; "No selected location" gets the error state, while a
            // missing device location gets the empty state.
            if (AppSettings2.selectedLocationName() != "No selected location") {
                error.value = UiStateEmpty
            } else {
                error.value = UiStateError
            }
        } else {
            loading.value = true
            // Launch bucket request
            viewModelScope.launch {
                refreshBucketRoutine(
                    checkLocation,
                    showLoading,
                    updateReferral,
                    favoritesForSaleEventListener
                )
            }
        }
    }

    /**
     * Loads the feed ([refreshBucket]); [forceRefresh] asks the backend again rather than reuse a recent feed. A
     * feed around the device's own location ("Your location") needs [hasLocationPermission] and [locationEnabled]:
     * without them the feed shows its empty state, as with no device location. The user is read again first.
     */
    fun loadDiscover(
        forceRefresh: Boolean,
        hasLocationPermission: Boolean,
        locationEnabled: Boolean,
        favoritesForSaleEventListener: FavoritesForSaleListener?
    ) {
        if (AppSettings2.selectedLocationName() == "Your location" && !(hasLocationPermission && locationEnabled)) {
            loading.value = false
            error.value = UiStateEmpty
            return
        }
        refreshBucket(forceRefresh, true, true, favoritesForSaleEventListener)
    }

    /**
     * Accepted referral with two coupons of which exactly one is still unused.
     */
    fun hasTwoCouponReferral(): Boolean {
        return userRepository.getUser().mobileUserReferral?.takeIf {
            getReferralState() == InviteResponse.ACCEPTED && it.userReferralUnusedCoupons == 1 && it.userReferralCoupons.size == 2
        } != null
    }

    /**
     * Same as the two-coupon check but for a referral issued with three coupons.
     */
    fun hasThreeCouponReferral(): Boolean {
        return userRepository.getUser().mobileUserReferral?.takeIf {
            getReferralState() == InviteResponse.ACCEPTED && it.userReferralUnusedCoupons == 1 && it.userReferralCoupons.size == 3
        } != null
    }

    /**
     * Only records the analytics event; no LiveData is changed here.
     */
    fun hideLoyaltyCard(type: HideLoyaltyType) {
        eventTrackingManager.track(
            AnalyticsEvent.ACTION_HIDE_LOYALTY,
            linkedMapOf(
                Pair(AnalyticsParam.TYPE, type.value)
            )
        )
    }

    /** [getReferralState], as the feed's referral popups name it. */
    fun referralState(): InviteResponse? = getReferralState()

    /** The referral popups' rounds: the first is a referral still awaiting an answer ([hasActiveReferral]), the
     * second and third an accepted one with one of two or three coupons left. */
    fun isFirstReferralRound(): Boolean = hasActiveReferral()

    fun isSecondReferralRound(): Boolean = hasTwoCouponReferral()

    fun isThirdReferralRound(): Boolean = hasThreeCouponReferral()

    /** Records that the referral welcome popup of [round] was shown. */
    fun trackInvitePopup(round: ReferralRound) {
        eventTrackingManager.track(AnalyticsEvent.ACTION_INVITE_FRIENDS, AnalyticsParam.TYPE, round.name)
    }

    fun updateReferralState(state: InviteResponse?) {
        viewModelScope.launch {
            updateReferralStateRoutine(state)
        }
    }


    companion object {
        @JvmStatic
        fun handleError(model: DiscoverViewModel, throwable: Throwable) {
            when (throwable) {
                is ApiException -> {
                    // The API exception decides whether the screen shows empty or offers a retry.
                    if (throwable.showEmpty) {
                        model.error.value = UiStateEmpty
                    } else {
                        model.error.value = UiStateLoading(RetryAction(model, 0))
                    }

                }
                is HttpException -> {
                    model.error.value = PaymentOptionsObserver(RetryAction(model, 1))
                    // HTTP and unknown failures are reported for diagnosis; API and no-network
                    // errors are treated as expected and not reported.
                    CrashReporter.getInstance().recordException(Exception("DiscoverPresenter. HttpException: $throwable"))
                }
                is UnknownHostException -> {
                    model.error.value = NetworkErrorType
                }
                else -> {
                    model.error.value = PaymentOptionsObserver(RetryAction(model, 2))
                    DimensionUtils.reportException(null, Exception("DiscoverPresenter. Unknown Exception: $throwable"))
                }
            }
        }

    }


}
