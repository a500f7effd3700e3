/*
 * Part of the backend stand-in (see BackendServer.kt): its in-memory state, seeded from seed.json, and the views of
 * that state in the app's models (items, stores, orders). Handlers run one at a time under the state's lock.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.AverageOverallRating
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.StoreMilestone
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.item.response.PositiveRatingReasons
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.PushNotificationsSettings
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A mail the stand-in "sent" (it is printed to stdout too); tests read the PIN and link from here. */
data class SentEmail(val to: String, val subject: String, val text: String, val pin: String? = null, val link: String? = null)

class User(val id: String, var data: UserData) {
    val favourites = LinkedHashSet<String>()
    val cards = ArrayList<SeedCard>()
    val vouchers = LinkedHashMap<String, OwnedVoucher>()
    val pushTokens = ArrayList<String>()
    var pushSettings = PushNotificationsSettings()
    var pendingEmail: String? = null
    val events = ArrayList<TrackingEventRequest>()
    var demographics: UserDemographicsUpdate? = null
    var referralAccepted: Boolean? = null
    /** Third-party accounts signed in with, as "PROVIDER:subject". */
    val providerAccounts = LinkedHashSet<String>()
    val hiddenStoresUnlocked = LinkedHashSet<String>()
    /** A charity's account: its orders are charity pickups, each with a pickup document. */
    var charity = false
    /** The experiment variants assigned to the user. */
    val experiments = ArrayList<com.app.tgtg.model.remote.FeatureExperiment>()
    /** A user the backend refuses reservations to. */
    var blocked = false
    /** A user who signed up a store: a business account too (the Me page's isBusiness). */
    var business = false
    /** What the meal of a full loyalty card is worth (the Me page's loyalty_card_price, the settings' loyalty_food_item_price). */
    var loyaltyPrice: Price? = null
    /** Whether the CO2e answer carries the hot-shower equivalent (a test can leave it out). */
    var hotShowerInImpact = true
}

class OwnedVoucher(val seed: SeedVoucher, var usesLeft: Int, val validFrom: Instant, val validTo: Instant)

/** An offer of a store: the seed item with its live stock and its pickup window in absolute time. */
class Offer(val seed: SeedItem, val store: SeedStore, var stock: Int, val pickupStart: Instant, val pickupEnd: Instant, val addedAt: Instant) {
    val id get() = seed.itemId
    var soldOutAt: Instant? = null
    /** A producer's parcel (sent, not collected): listed by the parcel endpoint only. */
    var parcel = false
    val ratings = ArrayList<Int>()
}

enum class Stage { RESERVED, PAID, REDEEMED, CANCELLED, NOT_COLLECTED, ABORTED }

class OrderRec(
    val id: String, val userId: String, val offer: Offer, val quantity: Int,
    val pickupStart: Instant, val pickupEnd: Instant, val createdAt: Instant, var stage: Stage,
) {
    var paymentId: String? = null
    var paymentMethodName: String? = null
    var paymentFailed = false
    var voucherId: String? = null
    var paidAt: Instant? = null
    var redeemedAt: Instant? = null
    var cancelledAt: Instant? = null
    var cancelledBy: CancellingEntity? = null
    var rating: OrderRatingItem? = null
    var wouldBuyAgain: Boolean? = null
    val total get() = Price(offer.store.currency, offer.seed.price * quantity, 2)
    val value get() = Price(offer.store.currency, offer.seed.value * quantity, 2)
}

class PaymentRec(val id: String, val orderId: String, var state: OrderState, val failureReason: String? = null, val createdAt: Instant) {
    /** The saved card the payment was made with, or that it saved. */
    var savedCard: String? = null
}

/** A login started by email: the emailed PIN and link, and whether the link was opened. */
class LoginRequest(val pollingId: String, val email: String, val pin: String, val linkToken: String, val createdAt: Instant) {
    var confirmed = false
    var used = false
    var wrongPins = 0
}

/** A message of the service shown over the app at start, as a page of its own (/messages/{id}); [blockApp] makes it a forced update. */
class ServerMessage(val id: String, val title: String, val text: String, val blockApp: Boolean)

class Session(val userId: String, val accessToken: String, val refreshToken: String, val expiresAt: Instant)

class SupportRecord(val id: String, val userId: String?, val kind: String, val body: String) {
    /** The order the request is about (consumer requests). */
    var orderId: String? = null
    var confirmed = false
    var refundingUuid: String? = null
    var refundChoice: String? = null
}

class BackendState(val seed: Seed) {
    val startedAt: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    /** Shifts the stand-in's clock, e.g. for a test that needs a token to expire or a pickup window to pass. */
    var timeShift: Duration = Duration.ZERO
    fun now(): Instant = Instant.now().plus(timeShift)

    /** The server's own address, http://127.0.0.1:PORT (set when it starts). */
    var baseUrl = ""
    var accessTtlSeconds = seed.accessTokenTtlSeconds

    val users = LinkedHashMap<String, User>()
    val stores = LinkedHashMap<String, SeedStore>()
    val offers = LinkedHashMap<String, Offer>()
    val orders = LinkedHashMap<String, OrderRec>()
    val payments = LinkedHashMap<String, PaymentRec>()
    val loginRequests = LinkedHashMap<String, LoginRequest>()
    val sessions = LinkedHashMap<String, Session>()
    val refreshTokens = LinkedHashMap<String, Session>()
    val outbox = ArrayList<SentEmail>()
    val support = LinkedHashMap<String, SupportRecord>()
    val anonymousEvents = ArrayList<String>()
    val uploads = LinkedHashMap<String, ByteArray>()
    val businessSignUps = ArrayList<String>()
    /** Email-confirmation tokens: token -> (user id, address it confirms). */
    val emailTokens = LinkedHashMap<String, Pair<String, String>>()
    /** The message the app settings point the app at; null for none. */
    var serverMessage: ServerMessage? = null

    /** Puts up a new message (a new page, so the app shows it again); [blockApp] makes it a forced update. */
    fun postServerMessage(title: String, text: String, blockApp: Boolean = false): ServerMessage =
        ServerMessage(nextId(), title, text, blockApp).also { serverMessage = it }

    private val random = SecureRandom()
    private var counter = 5000L
    fun nextId(): String = (++counter).toString()
    fun token(prefix: String) = prefix + (1..24).joinToString("") { "%02x".format(random.nextInt(256)) }
    fun pin(): String = "%06d".format(random.nextInt(1_000_000))

    init {
        for (s in seed.stores + seed.hiddenStores) {
            stores[s.storeId] = s
            for (i in s.items) offers[i.itemId] = Offer(i, s, i.stock, startedAt.plus(i.pickupStartMin, ChronoUnit.MINUTES),
                startedAt.plus(i.pickupEndMin, ChronoUnit.MINUTES), startedAt.minus(i.addedMinAgo, ChronoUnit.MINUTES))
                .also { if (i.stock == 0) it.soldOutAt = startedAt.minus(10, ChronoUnit.MINUTES) }
        }
        for (m in seed.manufacturers) for (i in m.items) offers[i.itemId] = Offer(i, m, i.stock,
            startedAt.plus(i.pickupStartMin, ChronoUnit.MINUTES), startedAt.plus(i.pickupEndMin, ChronoUnit.MINUTES),
            startedAt.minus(i.addedMinAgo, ChronoUnit.MINUTES)).also { it.parcel = true }
        for (u in seed.users) {
            val user = User(u.userId, UserData(userId = u.userId, name = u.name, email = u.email, countryIso = u.countryIso,
                isUserEmailVerified = true, wantsNewsletter = false, wantsPushNotifications = true))
            user.favourites += u.favouriteItemIds.filter { it in offers }
            user.cards += u.paymentMethods
            user.charity = u.charity
            user.experiments += u.experiments
            // Unused are the vouchers no friend claimed yet.
            user.data.mobileUserReferral = u.referral?.let { r -> com.app.tgtg.model.remote.user.response.MobileUserReferral(
                iso(startedAt.plus(r.shareByDays, ChronoUnit.DAYS)), r.acceptanceState, r.coupons, r.coupons.count { it.state == null }) }
            user.data.mobileUserLoyaltyCard = u.loyaltyCard?.let { com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard(
                it.stamps, iso(startedAt.plus(it.expiresInDays, ChronoUnit.DAYS))) }
            user.loyaltyPrice = u.loyaltyCard?.let { Price(countryCurrency(u.countryIso), it.mealPrice, 2) }
            user.blocked = u.blocked
            users[u.userId] = user
            for (p in u.pastOrders) {
                val offer = offers[p.itemId] ?: continue
                val at = startedAt.minus(p.daysAgo, ChronoUnit.DAYS)
                val shift = Duration.between(startedAt, at)
                val o = OrderRec(nextId(), u.userId, offer, p.quantity, offer.pickupStart.plus(shift), offer.pickupEnd.plus(shift),
                    at.minus(2, ChronoUnit.HOURS), p.stage)
                o.paidAt = o.createdAt; o.redeemedAt = o.pickupStart.takeIf { p.stage == Stage.REDEEMED }; o.paymentMethodName = u.paymentMethods.firstOrNull()?.displayName
                p.rating?.let {
                    o.rating = OrderRatingItem(overallRating = com.app.tgtg.model.remote.order.Rating(it), positiveFeedbackTags = p.praised.ifEmpty { null })
                    offer.ratings += it
                }
                orders[o.id] = o
            }
        }
    }

    fun userByEmail(email: String?): User? = users.values.firstOrNull { it.data.email.equals(email?.trim(), ignoreCase = true) }

    fun sendEmail(mail: SentEmail) {
        outbox += mail
        println("[backend stand-in] email to ${mail.to}: ${mail.subject} — ${mail.text}")
    }

    /** Releases unpaid reservations older than the seed's reservation time or whose payment failed, returning their stock. */
    fun sweep() {
        val limit = now().minus(seed.reservationMinutes, ChronoUnit.MINUTES)
        for (o in orders.values) if (o.stage == Stage.RESERVED && o.createdAt.isBefore(limit)) {
            o.stage = Stage.ABORTED
            restock(o)
        }
        // A failed payment releases its order, as a cancelled one; the provider gives up one left open 65 s (the app waits a minute).
        for (p in payments.values) if (p.state == OrderState.ACTIVE && p.createdAt.isBefore(now().minusSeconds(65))) p.state = OrderState.FAILED
        for (p in payments.values) orders[p.orderId]?.takeIf { p.state == OrderState.FAILED && it.stage == Stage.RESERVED }?.let { it.stage = Stage.ABORTED; restock(it) }
    }

    fun restock(o: OrderRec) {
        o.offer.stock += o.quantity
        o.offer.soldOutAt = null
    }

    // ---- views in the app's models ----

    fun price(store: SeedStore, minor: Int) = Price(store.currency, minor, 2)

    /** The currency of the stores in the country [iso], EUR where there are none. */
    fun countryCurrency(iso: String?) = stores.values.firstOrNull { it.countryIso == iso }?.currency ?: "EUR"

    fun storeLocation(s: SeedStore) = StoreLocation(
        Address(streetAddress = "${s.address}, ${s.postalCode} ${s.city}", city = s.city, country = s.countryIso, postalCode = s.postalCode,
            pickupCountry = PickupCountry(s.countryIso, s.city)),
        LatLngInfo(s.latitude, s.longitude))

    fun picture(kind: String, id: String) = Picture(pictureId = "$kind-$id", currentUrl = "$baseUrl/images/$kind/$id.png")

    fun storeInfo(s: SeedStore, origin: LatLngInfo?, items: List<BasicItem>? = null) = StoreInformation(
        storeId = s.storeId, storeName = s.name, branch = s.branch, description = s.description, website = s.website,
        storeLocation = storeLocation(s), logoPicture = picture("logo", s.storeId), coverImage = picture("cover", s.storeId),
        distance = distanceKm(origin, s), items = items, milestones = milestones(s))

    /** A store's milestones: the meals it saved (before the seed's, and the bags collected since) and its months on the app. */
    fun milestones(s: SeedStore): List<StoreMilestone> {
        val collected = orders.values.filter { it.offer.store === s && it.stage == Stage.REDEEMED }.sumOf { it.quantity }
        return listOf(StoreMilestone("MEALS_SAVED", (s.mealsSaved + collected).toString()), StoreMilestone("MONTHS_ON_PLATFORM", s.monthsOnApp.toString()))
    }

    /** What the ratings of an offer's orders praised, that the app names (PositiveRatingReasons), most praised first. */
    fun praised(o: Offer): List<PositiveRatingReasons> =
        orders.values.filter { it.offer === o }.flatMap { it.rating?.positiveFeedbackTags.orEmpty() }
            .mapNotNull { tag -> PositiveRatingReasons.values().firstOrNull { it.name == tag } }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }

    fun itemState(o: Offer): ItemState = when {
        now().isAfter(o.pickupEnd) -> ItemState.SALES_ENDED
        o.stock <= 0 -> ItemState.SOLD_OUT
        else -> ItemState.AVAILABLE
    }

    fun item(o: Offer, user: User?, origin: LatLngInfo?): Item {
        val s = o.store
        val rating = o.ratings.takeIf { it.isNotEmpty() }?.let { AverageOverallRating(it.average(), 3, it.size) }
        return Item(
            information = ItemInformation(
                itemId = o.id, name = o.seed.name, description = o.seed.description ?: s.description, itemCategory = o.seed.category,
                coverPicture = picture("cover", s.storeId), logoPicture = picture("logo", s.storeId),
                displayPrice = price(s, o.seed.price), displayValue = price(s, o.seed.value), averageOverallRating = rating,
                positiveRatingReasons = praised(o),
                packagingOption = runCatching { PackagingOptions.valueOf(o.seed.packagingOption) }.getOrDefault(PackagingOptions.UNKNOWN),
                dietCategories = o.seed.dietCategories),
            store = storeInfo(s, origin),
            pickupInterval = PickupInterval(iso(o.pickupStart), iso(o.pickupEnd)),
            pickupLocation = PickupLocation(storeLocation(s).address, LatLngInfo(s.latitude, s.longitude)),
            itemsAvailable = if (itemState(o) == ItemState.SALES_ENDED) 0 else o.stock.coerceAtLeast(0),
            itemState = itemState(o),
            itemType = if (o.seed.flashSale) ItemType.FLASH_SALES else ItemType.MAGIC_BAG,
            distance = distanceKm(origin, s),
            favorite = user?.favourites?.contains(o.id) == true,
            soldOutAt = o.soldOutAt?.let(::iso),
            itemIsNew = Duration.between(o.addedAt, now()).toHours() < 24,
            userPurchaseLimit = o.seed.userPurchaseLimit,
            // Bought until the pickup window closes.
            purchaseEnd = iso(o.pickupEnd),
        )
    }

    /** A parcel as the app reads it: the offer with its delivery time and how many were ordered in the last day. */
    fun parcel(o: Offer, user: User?, origin: LatLngInfo?): ManufacturerItem {
        val i = item(o, user, origin)
        val dayAgo = now().minus(1, ChronoUnit.DAYS)
        val soldToday = orders.values.filter { it.offer === o && it.createdAt.isAfter(dayAgo) && it.stage != Stage.CANCELLED && it.stage != Stage.ABORTED }
            .sumOf { it.quantity }
        return ManufacturerItem(
            information = i.information.copy(manufacturerInformation = ManufacturerItemInformation(
                estimatedDelivery = o.seed.estimatedDelivery, itemsSoldToday = soldToday, productCount = o.seed.productCount,
                itemSurpriseLevel = o.seed.surpriseLevel, faqList = o.seed.faq)),
            store = i.store, pickupInterval = i.pickupInterval, pickupLocation = i.pickupLocation, itemsAvailable = i.itemsAvailable,
            itemState = i.itemState, distance = i.distance, favorite = i.favorite, soldOutAt = i.soldOutAt, itemIsNew = i.itemIsNew,
            userPurchaseLimit = i.userPurchaseLimit, purchaseEnd = i.purchaseEnd,
        )
    }

    fun orderState(o: OrderRec): OrderState = when (o.stage) {
        Stage.RESERVED -> OrderState.PREORDERED
        Stage.PAID -> if (now().isAfter(o.pickupEnd)) OrderState.UNREDEEMED else OrderState.ACTIVE
        Stage.REDEEMED -> OrderState.REDEEMED
        Stage.CANCELLED -> OrderState.CANCELLED
        Stage.NOT_COLLECTED -> OrderState.NOT_COLLECTED
        Stage.ABORTED -> OrderState.ABORTED
    }

    /** A bag can be cancelled until shortly before its pickup window; a parcel (never shipped here) until it ships. */
    fun canCancel(o: OrderRec) = (o.stage == Stage.PAID || o.stage == Stage.RESERVED) &&
        (o.offer.parcel || now().isBefore(o.pickupStart.minus(seed.cancelDeadlineMinutes, ChronoUnit.MINUTES)))

    fun order(o: OrderRec): Order {
        val s = o.offer.store
        val interval = PickupInterval(iso(o.pickupStart), iso(o.pickupEnd))
        return Order(
            orderId = o.id, state = orderState(o), orderType = if (o.offer.parcel) OrderType.MANUFACTURER else if (users[o.userId]?.charity == true) OrderType.CHARITY else OrderType.MAGICBAG, itemId = o.offer.id, itemName = o.offer.seed.name,
            itemLogo = picture("logo", s.storeId), storeId = s.storeId, storeName = s.name,
            storeNameAndBranch = if (s.branch.isNullOrEmpty()) s.name else "${s.name} - ${s.branch}", storeLogo = picture("logo", s.storeId),
            storeTimeZone = s.timeZone, pickupInterval = interval, redeemInterval = interval,
            pickupLocation = PickupLocation(storeLocation(s).address, LatLngInfo(s.latitude, s.longitude)),
            quantity = o.quantity, totalPrice = o.total, timeOfPurchase = iso(o.paidAt ?: o.createdAt),
            paymentState = if (o.stage == Stage.CANCELLED && o.paidAt != null) (if (o.voucherId != null) PaymentState.VOUCHER_REINSTATED else PaymentState.MONEY_RETURNED) else null,
            cancellingEntity = o.cancelledBy, cancelledOrRefundedAtUtc = o.cancelledAt?.let(::iso),
            expectedBankDays = if (o.stage == Stage.CANCELLED && o.paidAt != null && o.voucherId == null) 5 else null,
            isSupportAvailable = o.stage != Stage.RESERVED && o.stage != Stage.ABORTED,
            canCancel = canCancel(o), canBeRated = o.stage == Stage.REDEEMED && o.rating == null, rated = o.rating != null,
            overallRating = o.rating?.overall?.score, paymentMethodDisplayName = o.paymentMethodName,
            packagingOption = runCatching { PackagingOptions.valueOf(o.offer.seed.packagingOption) }.getOrDefault(PackagingOptions.UNKNOWN),
            additionalOrderInformation = users[o.userId]?.takeIf { it.charity }?.let { charityInfo(o, it) },
        )
    }

    /** A charity's order: its manifest (the stand-in's document), and once collected, when, by whom, and that its pickup document exists. */
    private fun charityInfo(o: OrderRec, u: User) = com.app.tgtg.model.remote.AdditionalOrderInformation(
        redeemedAt = o.redeemedAt?.let(::iso), nameOfRedeemer = o.redeemedAt?.let { u.data.name },
        pickupDocumentHasBeenGenerated = o.stage == Stage.REDEEMED, manifestUrl = "$baseUrl/documents/charity/${o.id}/manifest.pdf")

    fun ordersOf(user: User) = orders.values.filter { it.userId == user.id }
}

fun iso(t: Instant): String = t.truncatedTo(ChronoUnit.SECONDS).toString()

/** Great-circle distance in km (haversine); 0 without an origin. */
fun distanceKm(origin: LatLngInfo?, s: SeedStore): Double = origin?.let { haversineKm(it.latitude, it.longitude, s.latitude, s.longitude) } ?: 0.0

fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

/** A page of [list] by the app's Paging: page and page_size, or page_start and limit; 20 a page by default. */
fun <T> List<T>.page(paging: Paging?): List<T> {
    val size = (paging?.pageSize ?: paging?.limit ?: 20).coerceAtLeast(1)
    val start = paging?.pageStart ?: ((paging?.page ?: 0) * size)
    return drop(start.coerceAtLeast(0)).take(size)
}
