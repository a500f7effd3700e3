/*
 * Builds the Discover feed: it fetches all buckets from the API, turns each one into a row of a
 * DiscoverSection, caches that section and forwards single-purpose item, store, recommendation,
 * hidden-store and favourite calls to ApiService. loadBuckets either returns the cached section or
 * starts a fresh load: it posts a delayed PostImpressionsTask, runs DiscoverBucketsLoader on the
 * IO dispatcher through fetchBuckets, maps buckets by bucketType and displayType, then stores the
 * section and its load time. cachedBuckets, lastLoadTime, lastUserId and isIdle are shared between
 * loadBuckets, reportLoadTime and updateItem. Top-level extension properties expose the private
 * dependencies and the load state to code outside the class.
 */
package app.continuations

import android.os.Handler
import android.os.Looper
import api.ApiService
import app.order4.AppSettings2
import app.order4.LocationSettingsHelper
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutRow
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersRow
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DeliveryCardRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverSection
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPricingRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksRow
import com.app.tgtg.activities.tabdiscover.model.buckets.MnuBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.ReferralBucket as UserReferralRow
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketType
import com.app.tgtg.activities.tabdiscover.model.buckets.DisplayType
import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import logging.DebugLogger
import listeners.FavoritesForSaleListener
import utils.DimensionUtils
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.EventTrackingManager
import util.DateFormatter
import config.ExperimentKey
import config.ExperimentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Holds the API, user, location, favourites, tracking and experiment dependencies, plus the
 * mutable cache state that loadBuckets reads and writes.
 */
class DiscoverRepository(private val apiService: ApiService, private val userRepository: UserRepository, private val locationManager: LocationSettingsHelper,
        private val favoritesRepository: FavoritesRepository, private val eventTrackingManager: EventTrackingManager,
        private val experimentManager: ExperimentManager) {

    /**
     * Last section built by a successful loadBuckets; null before the first success or after a
     * user change. updateItem patches its items in place.
     */
    private var cachedBuckets: DiscoverSection? = null
    var isRefreshing: Boolean = false
    /**
     * Epoch millis of the last successful load; 0 means no load yet, and the cache check treats
     * that as expired.
     */
    private var lastLoadTime: Long = 0
    /**
     * Taken once from the user at construction; loadBuckets compares it with the current user id
     * before reusing the cache.
     */
    private var lastUserId: String? = userRepository.user.userId
    /**
     * False from the start of a network load until reportLoadTime sends an event; a load with
     * tracking off leaves it false.
     */
    private var isIdle: Boolean = true

    @JvmName("fetchSingleBucket")
    suspend fun fetchSingleBucket(singleBucketRequest: DiscoverSingleBucketRequest) =
            apiService.getSingleBucket(singleBucketRequest)

    @JvmName("fetchItems")
    suspend fun fetchItems(itemListRequest: ListItemRequest) =
            apiService.getItems(itemListRequest)

    @JvmName("fetchStoreItems")
    suspend fun fetchStoreItems(itemListRequest: ListItemRequest) =
            apiService.getStoreItems(itemListRequest)

    @JvmName("fetchRecommendations")
    suspend fun fetchRecommendations(requestInfo: RecommendationsListRequest) = apiService.getRecommendations(requestInfo)

    /**
     * Runs the loader on Dispatchers.IO, and callers read success or failure from the returned
     * Result.
     */
    @JvmName("fetchBuckets")
    suspend fun fetchBuckets(supportedBuckets: ArrayList<SupportedBucket>, listener: FavoritesForSaleListener, forceRecommendedCarousel: Boolean?): Result<DiscoverAllBucketsResponse> = withContext(Dispatchers.IO) {
        DiscoverBucketsLoader(this@DiscoverRepository, listener, forceRecommendedCarousel, supportedBuckets).load()
    }

    /**
     * Fetches a full bucket set for UserType.USER, whatever the profile's type, bypassing and not
     * updating cachedBuckets; returns null when the fetch fails or no bucket matches.
     */
    suspend fun getFavoritesBucket(listener: FavoritesForSaleListener): DiscoverBucket? {
        val supportedBuckets = BucketType.navigationHelper.getSupportedBuckets(UserType.USER)
        val buckets = fetchBuckets(supportedBuckets, listener, null)
        if (buckets.exceptionOrNull() != null) return null
        return buckets.getOrThrow().discoverBuckets.firstOrNull {
            // The safe calls compared with true make a null bucketType or displayType count as no
            // match.
            it.bucketType?.equals(BucketType.ITEM.name) == true && it.displayType?.equals("FAVORITES") == true
        }
    }

    @JvmName("fetchManufacturerItems")
    suspend fun fetchManufacturerItems(request: ManufacturerItemsRequest) =
            apiService.getManufacturerItems(request)

    @JvmName("fetchFillerBucket")
    suspend fun fetchFillerBucket(type: BucketFillerType, paging: SingleBucketPaging): Result<com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse> {
        // The filler request is built from the current location, the search radius and the current
        // user id, then sent through fetchSingleBucket.
        val location = locationManager.fetchLocation()
        val distance = DimensionUtils.getSearchRadius()
        val userid = userRepository.user.userId
        val singleBucketRequest = DiscoverSingleBucketRequest(
                location,
                distance.toDouble(),
                userid,
                paging,
                type
        )
        return fetchSingleBucket(singleBucketRequest)
    }

    /**
     * Returns (section, null) on a cache hit or a successful load, and (null, error) when the
     * fetch fails; resetProgress set to true skips the cache check entirely.
     */
    suspend fun loadBuckets(
            resetProgress: Boolean,
            isWiFiOn: Boolean,
            shouldTrackLoading: Boolean,
            listener: FavoritesForSaleListener,
            forceRecommendedCarousel: Boolean?
    ): Pair<DiscoverSection?, Throwable?> {
        if (!resetProgress) {
            val timeLimit = TimeUnit.MINUTES.toMillis(10)
            // The cache is reused only while it holds rows, belongs to the same user and is not older than the limit
            val cached = cachedBuckets
            // A null rows list passes this check, and only an empty list fails it. Example: same
            // user, loaded 9 minutes ago, so 540000 ms is not over 600000 and the cache is still
            // valid; at 11 minutes it counts as expired.
            val timeExpired = if (cached != null && cached.rows?.isEmpty() != true && lastLoadTime != 0L) {
                // A user change drops the cache and records the new user id at once, so the next
                // call with the same user can reuse a fresh load.
                if (lastUserId != userRepository.user.userId) {
                    lastUserId = userRepository.user.userId
                    cachedBuckets = null
                    true
                } else {
                    System.currentTimeMillis() - lastLoadTime > timeLimit
                }
            } else {
                // No cache, an empty row list or a zero lastLoadTime all count as expired.
                true
            }
            if (!timeExpired) {
                // The favourites flag is read and then cleared, so one favourites change forces
                // exactly one fresh load.
                val hasFavoritesChanged = AppSettings2.sharedPreferences.getBoolean("hasFavoritesChanged", false)
                if (hasFavoritesChanged) {
                    AppSettings2.setFavoritesChanged(false)
                }
                // Even a fresh cache is returned only when favourites did not change and both
                // stored coordinates are non-zero; otherwise the code falls through to a network
                // load.
                if (!hasFavoritesChanged && AppSettings2.lastLatitude != 0.0 && AppSettings2.lastLongitude != 0.0) {
                    return Pair(cachedBuckets, null)
                }
            }
        }

        // Marks a load as pending, so the reportLoadTime calls below will send their event.
        isIdle = false
        // The task is posted to the main looper 10 seconds from now and is not cancelled when the
        // load ends, whether it succeeds or fails.
        Handler(Looper.getMainLooper()).postDelayed(PostImpressionsTask(this@DiscoverRepository, isWiFiOn, shouldTrackLoading), 10000)

        var supportedBuckets: ArrayList<SupportedBucket>
        val start = System.currentTimeMillis()

        val userType = userRepository.profile.userType
        // The requested bucket types depend on the profile's user type.
        supportedBuckets = BucketType.navigationHelper.getSupportedBuckets(userType)
        // With a referral on the profile, USER_REFERRAL is appended to the first supported
        // bucket's display types before the list goes to fetchBuckets.
        if (userRepository.profile.mobileUserReferral != null) {
                supportedBuckets.get(0).displayTypes?.add(DisplayType.USER_REFERRAL)
        }
        val buckets = fetchBuckets(supportedBuckets, listener, forceRecommendedCarousel)
        if (buckets.exceptionOrNull() == null) {
            // The time is measured from before the bucket lookup, and it is reported on both the
            // success path and the failure path.
            val loadingTime = System.currentTimeMillis() - start
            reportLoadTime(loadingTime, isWiFiOn, shouldTrackLoading)

            // The section starts empty with the response's availability status, and rows are
            // appended in response order.
            val section = DiscoverSection(buckets.getOrThrow().itemAvailabilityStatus, ArrayList())
            for (discoverBucket in buckets.getOrThrow().discoverBuckets) {
                // bucketType is compared against four enum names; a bucket with a null or
                // unmatched type adds no row.
                val fillerSubtype = discoverBucket.bucketType

                if (fillerSubtype.equals(BucketType.ACTION.name)) {

                    // ACTION buckets are mapped by displayType, and any display type not listed
                    // here is dropped.
                    when (discoverBucket.displayType) {
                        "RATE_ORDER" -> {
                            val dismissedRating = AppSettings2.sharedPreferences.getString(
                                "_orderratingdismissed", null
                            )
                            // The dismissed value is a single stored string, so the check is a
                            // substring match on the order id; with nothing stored, the rating row
                            // is always added.
                            if (dismissedRating == null || !dismissedRating.contains(
                                    discoverBucket.ratingOrder!!.orderId
                                )
                            )
                                section.addRow(RatingRow(discoverBucket))
                        }
                        "USER_REFERRAL" -> {
                            // The days left run until the share-by date and the days shared count
                            // from it; both are narrowed to Int.
                            userRepository.profile.mobileUserReferral?.let {
                                val createdAt = DateFormatter.parseDate(it.userReferralShareByDateUtc)
                                val daysLeft = DateFormatter.daysUntil(createdAt, true)
                                val daysShared = DateFormatter.daysSince(createdAt)
                                section.addRow(
                                    UserReferralRow(daysLeft.toInt(), daysShared.toInt())
                                )
                            }
                        }
                        "STORE_REFERRAL" -> {
                            // A store referral needs both a URL and a non-empty user email; a
                            // missing URL is only logged.
                            val storeReferralUrl = userRepository.profile.storeReferralUrl
                            if (storeReferralUrl != null) {
                                if (!userRepository.user.email.isNullOrEmpty()) {
                                    section.addRow(StoreReferralRow(discoverBucket, storeReferralUrl))
                                }
                            } else {
                                DebugLogger.instance.logMessage("Store referral url is null")
                            }
                        }
                        "HOW_IT_WORKS" -> {
                            if (userRepository.isHowItWorksEnabled()) {
                                // A single HOW_IT_WORKS action is wrapped in a one-element
                                // carousel, the same as JOB_APPLICATION below.
                                section.addRow(CarouselRow(arrayListOf<DiscoverRow>(HowItWorksRow(discoverBucket))))
                            }
                        }
                        "JOB_APPLICATION" -> {
                            if (userRepository.isJobApplicationEnabled()) {
                                section.addRow(CarouselRow(arrayListOf<DiscoverRow>(CareersRow(discoverBucket))))
                            }
                        }
                        "CAROUSEL" -> {
                            val rows = arrayListOf<DiscoverRow>()
                            // Only nested HOW_IT_WORKS and JOB_APPLICATION actions are kept, under
                            // the same user flags as above; the carousel is added only if at least
                            // one survives.
                            discoverBucket.actions?.forEach(fun(bucket: DiscoverBucket) {
                                when (bucket.displayType) {
                                    "HOW_IT_WORKS" -> {
                                        if (userRepository.isHowItWorksEnabled()) {
                                            rows.add(HowItWorksRow(bucket))
                                        }
                                    }
                                    "JOB_APPLICATION" -> {
                                        if (userRepository.isJobApplicationEnabled()) {
                                            rows.add(CareersRow(bucket))
                                        }
                                    }
                                }
                            })
                            if (rows.isNotEmpty()) {
                                section.addRow(CarouselRow(rows))
                            }
                        }
                        "DELIVERY_TAB" -> {
                            section.addRow(DeliveryCardRow(discoverBucket))
                        }
                        "DYNAMIC_PRICE" -> {
                            val dpCardShown =
                                AppSettings2.userPreferences.getBoolean(AppSettings2.userPrefix + "dpCardShown", false)

                            // Shown while the card is not marked as shown and either no shown time
                            // exists yet or less than 14 days have passed since it. Example: first
                            // shown 10 days ago means shown again, 15 days ago means hidden.
                            if (!dpCardShown && (AppSettings2.getDynamicPriceShownTime() == 0L || System.currentTimeMillis() - AppSettings2.getDynamicPriceShownTime() < TimeUnit.DAYS.toMillis(
                                    14
                                ))
                            ) {
                                section.addRow(DynamicPricingRow(discoverBucket))
                                // The timestamp is written only on the first showing, so the
                                // 14-day window counts from then.
                                if (AppSettings2.getDynamicPriceShownTime() == 0L) {
                                    AppSettings2.userPreferences.edit()
                                        .putLong(
                                            AppSettings2.userPrefix + "dpCardShownTimeStamp",
                                            System.currentTimeMillis()
                                        )
                                        .apply()
                                }

                            }

                        }
                        "DONATION" -> {
                            // A donation row is added only when the bucket carries a donation
                            // payload.
                            discoverBucket.donation?.let {
                                section.addRow(DonationRow(discoverBucket))
                            }
                        }
                    }
                }
                if (fillerSubtype.equals(BucketType.HEADER.name)) {
                    // Header buckets map one to one to rows; SOLD_OUT and ALMOST_SOLD_OUT share a
                    // row type and differ only by its flag.
                    when (discoverBucket.displayType) {
                        "NOTHING_NEARBY" -> section.addRow(
                            NothingWithinDistanceRow(discoverBucket)
                        )
                        "NOT_LIVE_HERE" -> section.addRow(
                            NotLiveHereRow(discoverBucket)
                        )
                        "ALMOST_SOLD_OUT" -> section.addRow(
                            AlmostSoldOutRow(discoverBucket, false)
                        )
                        "SOLD_OUT" -> section.addRow(
                            AlmostSoldOutRow(discoverBucket, true)
                        )
                    }
                }

                if (fillerSubtype.equals(BucketType.ITEM.name)) {
                    // Flash sales are wrapped, manufacturer buckets are flagged and maybe wrapped,
                    // and every other item display type is added as the bucket itself.
                    when (discoverBucket.displayType) {
                        "FLASH_SALES" -> section.addRow(SeltaRiaRow(discoverBucket))
                        "MANUFACTURER" -> {
                            // Both flags are set on the bucket before the branch, so either kind
                            // of row carries them.
                            discoverBucket.useTitleNewBadge = true
                            discoverBucket.setIsManufacturer(true)
                            // The experiment value counts only when it contains
                            // "parcels_in_discover"; a null value selects the plain bucket row.
                            val isBucket2Test =
                                experimentManager.getValue(ExperimentKey.APP_TRK_MNU_DISCOVER_BUCKET_20)
                                    ?.let { DimensionUtils.containsText(it, "parcels_in_discover") } == true

                            if (isBucket2Test) {
                                DebugLogger.instance.log("is bucket2 test")
                                section.addRow(MnuBucketRow(discoverBucket))
                            } else {
                                section.addRow(discoverBucket)
                            }
                        }
                        "RECOMMENDATIONS" -> section.addRow(discoverBucket)
                        else -> section.addRow(discoverBucket)
                    }
                }

                // Any STORE bucket becomes a supermarket row, whatever its displayType.
                if (fillerSubtype.equals(BucketType.STORE.name)) {
                    section.addRow(SupermarketBucketRow(discoverBucket))
                }
            }
            // Cache and timestamp are replaced only on success; a failed load keeps the previous
            // section and load time.
            lastLoadTime = System.currentTimeMillis()
            cachedBuckets = section
            return Pair(cachedBuckets, null)
        } else {
            val loadingTime = System.currentTimeMillis() - start
            reportLoadTime(loadingTime, isWiFiOn, shouldTrackLoading)
        }
        return Pair(null, buckets.exceptionOrNull())
    }

    /**
     * Sends one slow-loading event per pending load, and only when tracking is requested. A time
     * under 10000 ms counts as faster: 9500 gives true, 10000 gives false. Resetting isIdle stops
     * further reports until the next load.
     */
    fun reportLoadTime(loadingTime: Long, isWiFiOn: Boolean, shouldTrackLoading: Boolean) {
        if (shouldTrackLoading && !isIdle) {
            val isFaster = loadingTime < 10_000
            eventTrackingManager.track(AnalyticsEvent.DEBUG_DISCOVER_SLOW_LOADING, mapOf(AnalyticsParam.IS_FASTER_THAN_10S to isFaster,
                AnalyticsParam.IS_WIFI to isWiFiOn))
            isIdle = true
        }
    }

    @JvmName("removeHiddenStore")
    suspend fun removeHiddenStore(body: RemoveHiddenStoreRequest) = apiService.removeHiddenStore(body)

    @JvmName("unlockHiddenStore")
    suspend fun unlockHiddenStore(body: UnlockHiddenStoreRequest) = apiService.unlockHiddenStore(body)

    @JvmName("setFavorite")
    suspend fun setFavorite(item: BasicItem, value: Boolean?): Result<Any?> {
        val id = item.information.itemId
        val body = SetFavoriteRequest(value ?: !item.favorite)
        val response = apiService.setFavorite(id, body)
        // Local favourites change only after the API call succeeds; the raw response is returned
        // either way.
        if (response.isSuccess) {
            val endValue = value ?: !item.favorite

            // add and remove report whether the collection changed, so the state list is rebuilt
            // only on an actual change.
            val updated = if (endValue) {
                favoritesRepository.keys.add(id)
            } else {
                favoritesRepository.keys.remove(id)
            }
            if (updated) {
                favoritesRepository.state.favoriteIds = favoritesRepository.keys.toList()
            }
        }
        return response
    }

    /**
     * Replaces the matching item in each cached row that is a DiscoverBucket, keeping its
     * position; with no cache, nothing happens.
     */
    fun updateItem(updatedItem: BasicItem) {
        cachedBuckets?.rows?.filterIsInstance<DiscoverBucket>()?.forEach {
            // Only the last occurrence of the id in each bucket is replaced.
            val index = it.items?.indexOfLast { item ->
                item.information.itemId == updatedItem.information.itemId
            } ?: -1
            if (index != -1) {
                // Removing and then inserting at the same index keeps the item's place in the
                // list.
                it.items?.removeAt(index)
                it.items?.add(index, updatedItem)
            }
        }
    }

    /** The item [itemId] as the backend answers it for the current user; null when it can't be loaded. */
    suspend fun getItem(itemId: String?): BasicItem? = withContext(Dispatchers.IO) {
        // The request carries the current user's id, and getOrNull turns any failed Result into
        // null.
        apiService.getItem(itemId, ItemRequest(userRepository.getUser().userId, null)).getOrNull()
    }

    /**
     * These internal accessors let the top-level extension properties below read the private
     * constructor values and the load state.
     */
    internal fun apiService(): ApiService = apiService

    internal fun userRepository(): UserRepository = userRepository

    internal fun locationManager(): LocationSettingsHelper = locationManager

    internal fun favoritesRepository(): FavoritesRepository = favoritesRepository

    internal fun isIdle(): Boolean = isIdle

    internal fun lastLoadTime(): Long = lastLoadTime

    /**
     * Setting 0 here makes the next loadBuckets call treat its cache as expired and fetch again.
     */
    internal fun setLastLoadTime(value: Long) {
        lastLoadTime = value
    }
}

// The repository's API, user, location and favourites, its idle flag and last load time, as the feed's loaders,
// the item, parcel and flash sale loads and the Discover names read them.
val DiscoverRepository.apiService get() = apiService()

val DiscoverRepository.userRepository get() = userRepository()

val DiscoverRepository.locationManager get() = locationManager()

val DiscoverRepository.favoritesRepository get() = favoritesRepository()

val DiscoverRepository.isIdle get() = isIdle()

/**
 * Reads and writes go through the internal accessors, so outside code can reset the cache age.
 */
var DiscoverRepository.lastLoadTime: Long
    get() = lastLoadTime()
    set(value) = setLastLoadTime(value)
