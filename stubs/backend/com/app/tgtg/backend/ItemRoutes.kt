/*
 * Part of the backend stand-in (see BackendServer.kt): offers ("items") near an origin, favourites, the discover
 * buckets computed from them, stores, price lines, and locations (searched among the seed's cities and stores).
 * Distances are haversine km from the request's origin; lists go nearest first.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.PriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocation
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.SpecificationLine
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.widgets.request.DraneLorRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import java.time.Duration
import java.time.ZoneId
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

private const val BUCKET_SIZE = 20
/** The filler type of the single bucket listing the offers of the user's unlocked hidden stores. */
private const val HIDDEN_STORES = "HiddenStores"
private const val SUPERMARKETS = "Supermarkets"
/** Farther than this from every store, the place is "not live here" rather than "nothing nearby". */
private const val LIVE_KM = 100.0

fun BackendState.offer(id: String?): Offer = offers[id] ?: throw notFound("ITEM_NOT_FOUND")

fun BackendState.available(o: Offer) = itemState(o) == ItemState.AVAILABLE

/** Offers (flash sales aside) within [radiusKm] of [origin] (all without either), nearest first. */
fun BackendState.near(origin: LatLngInfo?, radiusKm: Double?): List<Offer> = nearAll(origin, radiusKm).filter { !it.seed.flashSale }

/** The flash sales within [radiusKm] of [origin] that can still be bought, nearest first. */
private fun BackendState.flashSales(origin: LatLngInfo?, radiusKm: Double?): List<Offer> =
    nearAll(origin, radiusKm).filter { it.seed.flashSale && available(it) }

private fun BackendState.nearAll(origin: LatLngInfo?, radiusKm: Double?): List<Offer> = offers.values
    .filter { !it.parcel && it.store.unlockCode == null }
    .filter { origin == null || radiusKm == null || distanceKm(origin, it.store) <= radiusKm }
    .sortedWith(compareBy<Offer>({ distanceKm(origin, it.store) }, { it.id }))

/** The offer as the app reads it: a flash sale as a SeltaRiaItem, any other offer as an Item. */
private fun BackendState.basicItem(o: Offer, user: User?, origin: LatLngInfo?): BasicItem =
    item(o, user, origin).let { if (!o.seed.flashSale) it else SeltaRiaItem(it.information, it.store, it.pickupInterval, it.pickupLocation,
        it.itemsAvailable, it.itemState, ItemType.FLASH_SALES, it.distance, it.favorite, it.soldOutAt, it.itemIsNew, it.userPurchaseLimit, it.purchaseEnd) }

/** The offers as a list or bucket holds them: Items, as the app's cards, favourites and "see all" read them; SeltaRiaItems
 *  where [seltaRia] (the feed's flash-sales row, whose carousel takes only those). */
private fun BackendState.items(offers: List<Offer>, user: User?, origin: LatLngInfo?, seltaRia: Boolean = false): MutableList<BasicItem> =
    offers.mapTo(ArrayList()) { if (seltaRia) basicItem(it, user, origin) else item(it, user, origin) }

private fun favouritesOnly(c: Call) = listOf("favorites_only", "favourites_only").any { c.raw[it]?.jsonPrimitive?.booleanOrNull == true }

/** Food categories other than these count as OTHER. */
private val namedCategories = setOf("MEAL", "BAKED_GOODS", "GROCERIES")

/** The request's filters: any of its food categories, every one of its diets, not sold out if asked, the search text in the item or store name, the pickup window on its days and hours. */
private fun BackendState.matches(o: Offer, req: ListItemRequest): Boolean {
    val category = o.seed.category?.takeIf { it in namedCategories } ?: "OTHER"
    val phrase = req.searchPhrase?.trim().orEmpty()
    return (req.itemCategories.isEmpty() || category in req.itemCategories) &&
        o.seed.dietCategories.containsAll(req.dietCategories) &&
        (!req.hideSoldOut || available(o)) &&
        (phrase.isEmpty() || listOf(o.seed.name, o.store.name, o.store.branch.orEmpty()).any { it.contains(phrase, ignoreCase = true) }) &&
        pickupMatches(o, req)
}

/** The pickup window meets the request's hours (the whole day without) on one of its days (today, tomorrow, in the store's zone; any day of the window without). */
private fun BackendState.pickupMatches(o: Offer, req: ListItemRequest): Boolean {
    if (req.collectionDays.isEmpty() && req.collectionHours == null) return true
    val zone = ZoneId.of(o.store.timeZone)
    val today = now().atZone(zone).toLocalDate()
    val days = req.collectionDays.map { today.plusDays(if (it == "TOMORROW") 1 else 0) }.ifEmpty {
        generateSequence(o.pickupStart.atZone(zone).toLocalDate()) { it.plusDays(1) }.takeWhile { !it.isAfter(o.pickupEnd.atZone(zone).toLocalDate()) }.toList()
    }
    val (from, to) = req.collectionHours ?: listOf(0f, 24f)
    return days.any { d ->
        val start = d.atStartOfDay(zone)
        o.pickupStart.isBefore(start.plusMinutes((to * 60).toLong()).toInstant()) && o.pickupEnd.isAfter(start.plusMinutes((from * 60).toLong()).toInstant())
    }
}

/** The request's offers: near its origin, its favourites only if asked, passing its filters, in the order asked for. */
private fun BackendState.listed(c: Call, req: ListItemRequest): List<Offer> {
    val user = c.userId?.let { users[it] }
    val offers = near(req.origin, req.radius).filter { !favouritesOnly(c) || user?.favourites?.contains(it.id) == true }
        .filter { matches(it, req) }
    return when (req.sorting) {
        "PRICE" -> offers.sortedBy { it.seed.price }
        "PICKUP_TIME" -> offers.sortedBy { it.pickupStart }
        else -> offers // RELEVANCE and DISTANCE: nearest first
    }
}

/** The buckets the discover feed is computed from, by filler type; each is (display type, title, offers). */
private fun BackendState.bucketOffers(user: User?, origin: LatLngInfo?, radiusKm: Double): List<Triple<String, String, List<Offer>>> {
    val now = now()
    val near = near(origin, radiusKm)
    val fav = offers.values.filter { user?.favourites?.contains(it.id) == true }.sortedBy { distanceKm(origin, it.store) }
    return listOf(
        Triple("Favorites", "FAVORITES", fav),
        Triple("CollectNow", "CLASSIC", near.filter { available(it) && !now.isBefore(it.pickupStart) }.sortedBy { it.pickupEnd }),
        Triple("NearBy", "CLASSIC", near.filter { available(it) }),
        Triple("RecentlyAdded", "CLASSIC", near.filter { available(it) && Duration.between(it.addedAt, now).toHours() < 48 }
            .sortedByDescending { it.addedAt }),
        Triple("FlashSales", "FLASH_SALES", flashSales(origin, radiusKm)),
    )
}

private val bucketTitles = mapOf("Favorites" to "Your favourites", "CollectNow" to "Collect now", "NearBy" to "Nearby",
    "RecentlyAdded" to "Recently added", "FlashSales" to "Flash sales")

private fun BackendState.itemBucket(filler: String, display: String, offers: List<Offer>, user: User?, origin: LatLngInfo?, seltaRia: Boolean = false) =
    DiscoverBucket(id = filler, bucketType = "ITEM", displayType = display, fillerType = filler, title = bucketTitles[filler],
        bucketTitle = bucketTitles[filler], items = items(offers, user, origin, seltaRia))

/** The supermarkets near [origin] (stores whose offers, flash sales aside, are all groceries) with something to buy, one offer each. */
private fun BackendState.supermarkets(origin: LatLngInfo?, radiusKm: Double): List<Offer> = near(origin, radiusKm).filter { available(it) }
    .filter { o -> near(null, null).filter { it.store === o.store }.all { it.seed.category == "GROCERIES" } }.distinctBy { it.store.storeId }

private fun BackendState.storeBucket(offers: List<Offer>, user: User?, origin: LatLngInfo?) =
    DiscoverBucket(id = SUPERMARKETS, bucketType = "STORE", displayType = "SUPERMARKET", fillerType = SUPERMARKETS,
        title = "Supermarkets nearby", bucketTitle = "Supermarkets nearby", items = items(offers, user, origin))

fun itemRoutes(r: Routes) {
    r.post("api/item/v8/") { c ->
        val req = c.body(ListItemRequest.serializer())
        val all = c.state.listed(c, req)
        // The app's offer lists count pages from 1 (0 is taken as the first too).
        val paging = req.paging?.let { it.copy(page = it.page?.minus(1)?.coerceAtLeast(0)) }
        val page = all.page(paging)
        val wanted = req.paging?.pageSize ?: req.paging?.limit ?: 20
        // Too few within the radius: the nearest ones beyond it that pass the filters too, on the first page only.
        val expanded = if (req.expandRadiusIfNotEnoughItems && all.size < wanted && (paging?.page ?: 0) == 0 && (req.paging?.pageStart ?: 0) == 0)
            c.state.near(req.origin, null).filter { it !in all && c.state.available(it) && c.state.matches(it, req) }.take(wanted - all.size) else emptyList()
        val user = c.userId?.let { c.state.users[it] }
        Reply.json(ListItemResponse.serializer(), ListItemResponse(c.state.items(page, user, req.origin), c.state.items(expanded, user, req.origin)))
    }
    r.post("api/item/v8/count/") { c -> Reply.json(Int.serializer(), c.state.listed(c, c.body(ListItemRequest.serializer())).size) }
    r.post("api/item/v8/recommendations") { c ->
        val req = c.body(RecommendationsListRequest.serializer())
        val from = req.storeLocation ?: req.origin
        val excluded = req.excludedItemIds.orEmpty().toSet() + listOfNotNull(req.itemId)
        val recs = c.state.near(from, req.radius).filter { it.id !in excluded && c.state.available(it) }.take(req.limit ?: 10)
        Reply.json(ListItemResponse.serializer(), ListItemResponse(c.state.items(recs, c.userId?.let { c.state.users[it] }, req.origin)))
    }
    r.post("api/item/v8/{itemId}") { c ->
        val req = c.body(ItemRequest.serializer())
        val o = c.state.offer(c.param(0))
        val user = c.userId?.let { c.state.users[it] }
        Reply.json(BasicItem.serializer(), if (o.parcel) c.state.parcel(o, user, req.origin) else c.state.basicItem(o, user, req.origin))
    }
    r.post("api/item/v8/{itemId}/getPriceSpecifications") { c ->
        val o = c.state.offer(c.param(0))
        val q = c.body(PriceCalculationsRequest.serializer()).quantity.coerceAtLeast(1)
        val total = c.state.price(o.store, o.seed.price * q)
        Reply.json(PriceSpecifications.serializer(), PriceSpecifications(listOf(PriceSpecification(q, total, listOf(SpecificationLine(total, LineType.SUBTOTAL))))))
    }
    r.post("api/user/favorite/v1/{itemId}/update") { c ->
        val u = c.user()
        val o = c.state.offer(c.param(0))
        if (c.body(SetFavoriteRequest.serializer()).isFavorite) u.favourites += o.id else u.favourites -= o.id
        Reply.empty()
    }
    r.post("api/widget/v1/getfavorites") { c ->
        c.body(DraneLorRequest.serializer())
        val u = c.user()
        Reply.json(FavouriteWidgetResponse.serializer(), FavouriteWidgetResponse(u.favourites.mapNotNull { c.state.offers[it] }.map {
            FavouriteWidgetItem(it.id, it.store.name, if (c.state.available(it)) it.stock else 0)
        }))
    }
    r.post("api/manufactureritem/v1/") { c ->
        val req = c.body(ManufacturerItemsRequest.serializer())
        val user = c.userId?.let { c.state.users[it] }
        // Parcels are sent anywhere: every producer's parcel, newest first.
        val parcels = c.state.offers.values.filter { it.parcel }.sortedByDescending { it.addedAt }
        Reply.json(ManufacturerItemsResponse.serializer(), ManufacturerItemsResponse(parcels.map { c.state.parcel(it, user, req.origin) }))
    }
    r.post("api/manufactureritem/v1/markAsSeen") { c -> c.user(); Reply.empty() }

    r.post("api/discover/v1/") { c ->
        val req = c.body(DiscoverAllBucketsRequest.serializer())
        val user = c.userId?.let { c.state.users[it] }
        val origin = req.location
        val computed = c.state.bucketOffers(user, origin, c.state.seed.discoverRadiusKm)
        val buckets = ArrayList<DiscoverBucket>()
        // An order collected but not rated yet asks for a rating first.
        user?.let { u -> c.state.ordersOf(u).filter { it.stage == Stage.REDEEMED && it.rating == null }.maxByOrNull { it.redeemedAt ?: it.createdAt } }
            ?.let { buckets += DiscoverBucket(id = "RateOrder", bucketType = "ACTION", displayType = "RATE_ORDER", ratingOrder = c.state.order(it)) }
        if (computed.none { (f, _, o) -> f != "Favorites" && o.isNotEmpty() }) {
            val live = origin == null || c.state.stores.values.any { distanceKm(origin, it) <= LIVE_KM }
            buckets += DiscoverBucket(id = "Header", bucketType = "HEADER", displayType = if (live) "NOTHING_NEARBY" else "NOT_LIVE_HERE",
                title = if (live) "Nothing nearby right now" else "Not here yet")
        }
        // How the app works: a card the app shows for its first days.
        buckets += DiscoverBucket(id = "HowItWorks", bucketType = "ACTION", displayType = "HOW_IT_WORKS", title = "How does it work?")
        // The favourites bucket is always there (the app takes the user's favourites from it); the others when not empty.
        for ((filler, display, offers) in computed) if (filler == "Favorites" || offers.isNotEmpty())
            buckets += c.state.itemBucket(filler, display, offers.take(BUCKET_SIZE), user, origin, seltaRia = display == "FLASH_SALES")
        // The producers' parcels that can be bought (sent anywhere, newest first): the parcels bucket.
        val parcels = c.state.offers.values.filter { it.parcel && c.state.available(it) }.sortedByDescending { it.addedAt }
        if (parcels.isNotEmpty())
            buckets += DiscoverBucket(id = "Manufacturer", bucketType = "ITEM", displayType = "MANUFACTURER", fillerType = "Manufacturer",
                title = "Parcels", bucketTitle = "Parcels", items = parcels.take(BUCKET_SIZE).mapTo(ArrayList()) { c.state.parcel(it, user, origin) })
        // A bag to buy for a charity, while it can be bought (not offered to a charity itself).
        c.state.seed.donation?.takeIf { user?.charity != true }?.let { d -> c.state.offers[d.itemId]?.takeIf { c.state.available(it) }?.let { o ->
            buckets += DiscoverBucket(id = "Donation", bucketType = "ACTION", displayType = "DONATION", title = d.title, button = d.button,
                donation = c.state.basicItem(o, user, origin)) } }
        val supermarkets = c.state.supermarkets(origin, c.state.seed.discoverRadiusKm)
        if (supermarkets.isNotEmpty()) buckets += c.state.storeBucket(supermarkets.take(BUCKET_SIZE), user, origin)
        // Supported bucket names, when the app sends ones that match, narrow the answer.
        val asked = req.buckets.toSet()
        val chosen = buckets.filter { b -> listOf(b.fillerType, b.displayType, b.bucketType).any { it in asked } }.ifEmpty { buckets }
        val anyAvailable = computed.any { (f, _, o) -> f == "NearBy" && o.isNotEmpty() }
        Reply.json(DiscoverAllBucketsResponse.serializer(), DiscoverAllBucketsResponse(chosen, if (anyAvailable) "ITEMS_AVAILABLE" else "NO_ITEMS_AVAILABLE"))
    }
    r.post("api/discover/v1/bucket") { c ->
        val req = c.body(DiscoverSingleBucketRequest.serializer())
        val user = c.userId?.let { c.state.users[it] }
        val filler = req.bucket?.fillerType ?: throw badRequest("BUCKET_REQUIRED")
        val size = req.paging.size ?: BUCKET_SIZE
        if (filler.equals(SUPERMARKETS, ignoreCase = true)) return@post Reply.json(DiscoverSingleBucketResponse.serializer(),
            DiscoverSingleBucketResponse(c.state.storeBucket(c.state.supermarkets(req.location, req.radius).drop(req.paging.page * size).take(size), user, req.location)))
        // The hidden stores the user unlocked (the settings list), wherever they are.
        val hidden = Triple(HIDDEN_STORES, "CLASSIC", c.state.offers.values.filter { user?.hiddenStoresUnlocked?.contains(it.store.storeId) == true })
        val (_, display, offers) = (c.state.bucketOffers(user, req.location, req.radius) + hidden).firstOrNull { it.first.equals(filler, ignoreCase = true) }
            ?: throw notFound("BUCKET_NOT_FOUND")
        val page = offers.drop(req.paging.page * size).take(size)
        Reply.json(DiscoverSingleBucketResponse.serializer(), DiscoverSingleBucketResponse(c.state.itemBucket(filler, display, page, user, req.location)))
    }

    r.post("api/store/v4/{storeId}") { c ->
        val s = c.state.stores[c.param(0)] ?: throw notFound("STORE_NOT_FOUND")
        val req = c.body(StoreRequest.serializer())
        val user = c.userId?.let { c.state.users[it] }
        // A flash sale is listed only in the flash-sales bucket, not among the store's items.
        val offers = c.state.offers.values.filter { it.store === s && !it.seed.flashSale }
        Reply.json(StoreInformation.serializer(), c.state.storeInfo(s, req.origin, c.state.items(offers, user, req.origin)))
    }
    r.post("api/map/v1/listAllBusinessLocationPicker") { c ->
        Reply.json(StoreLocationListResult.serializer(), StoreLocationListResult(c.state.stores.values.filter { it.unlockCode == null }.map { c.state.storeLocation(it) }))
    }
    r.post("api/location/v1/search") { c ->
        val req = c.body(LocationRequest.serializer())
        val q = req.query?.trim().orEmpty()
        val cities = c.state.seed.cities.filter { q.isEmpty() || it.name.contains(q, ignoreCase = true) || it.countryIso.equals(q, ignoreCase = true) }
            .map { Triple("${it.name}, ${it.countryIso}", it.latitude, it.longitude) }
        val stores = if (q.length < 2) emptyList() else c.state.stores.values
            .filter { it.address.contains(q, ignoreCase = true) || it.branch?.contains(q, ignoreCase = true) == true || it.postalCode.startsWith(q, ignoreCase = true) }
            .map { Triple("${it.address}, ${it.postalCode} ${it.city}", it.latitude, it.longitude) }
        val from = req.location
        val found = (cities + stores).sortedBy { (_, lat, lng) -> from?.let { haversineKm(it.latitude, it.longitude, lat, lng) } ?: 0.0 }
        Reply.json(SearchLocationResponse.serializer(), SearchLocationResponse(found.map { (n, lat, lng) -> SearchLocation(n, GeoLocation(lat, lng)) }))
    }
    r.post("api/location/v1/lookup") { c ->
        val at = c.body(GeoLocation.serializer())
        val city = c.state.seed.cities.minByOrNull { haversineKm(at.latitude, at.longitude, it.latitude, it.longitude) }
            ?.takeIf { haversineKm(at.latitude, at.longitude, it.latitude, it.longitude) <= 50 }
        Reply.json(ReverseLookupResponse.serializer(), ReverseLookupResponse(city?.name ?: "%.4f, %.4f".format(java.util.Locale.ROOT, at.latitude, at.longitude)))
    }
}
