/*
 * Part of the backend stand-in (see BackendServer.kt): vouchers (added by a seed code), payment methods (the user's
 * saved cards, the card and wallet types the app asks for, its vouchers, and those that fit an item), support requests and refund choices, impact
 * (money and CO2e saved, computed from the user's collected orders), badges, hidden stores, the environment list
 * (the stand-in itself), and the images the models point at.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.BadgeCTA
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.model.remote.badge.response.BadgeProgress
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.Icon
import com.app.tgtg.model.remote.payment.PaymentMethodIcons
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.app.tgtg.model.remote.payment.RecurringInfo
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.RefundState
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.response.DranoNiaEquivalent
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherType
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import okhttp3.MultipartReader
import okio.Buffer

/** kg CO2e avoided per bag saved, and what that much CO2e is worth in everyday terms (per unit). */
private const val CO2E_PER_BAG = 2.7
private const val CO2E_PER_KWH = 0.25
private const val CO2E_PER_PHONE_CHARGE = 0.008
private const val CO2E_PER_COFFEE = 0.21
private const val CO2E_PER_SHOWER_MINUTE = 0.05

private val PIXEL = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

private fun BackendState.voucher(u: User, id: String?) = u.vouchers[id] ?: throw notFound("VOUCHER_NOT_FOUND")

private fun BackendState.usable(v: OwnedVoucher) = v.usesLeft > 0 && now().isBefore(v.validTo)

private fun voucherModel(v: OwnedVoucher) = Voucher(v.seed.id, VoucherState.ACTIVE, v.seed.name, VoucherType.OTHER)

private fun BackendState.collected(u: User) = ordersOf(u).filter { it.stage == Stage.REDEEMED }.sortedByDescending { it.redeemedAt }

/** The currency impact is counted in: the one of most of the user's collected bags, else the one of the stores in the user's country. */
private fun BackendState.impactCurrency(u: User) =
    collected(u).groupingBy { it.offer.store.currency }.eachCount().maxByOrNull { it.value }?.key
        ?: countryCurrency(u.data.countryIso)

private fun BackendState.moneySaved(orders: List<OrderRec>, currency: String) =
    Price(currency, orders.filter { it.offer.store.currency == currency }.sumOf { it.value.minorUnits - it.total.minorUnits }, 2)

/** The types a payment can be started with (a new card, a wallet), and how the payment screens name them. */
private val OFFERED_TYPES = mapOf("CREDITCARD" to "Card", "GOOGLEPAY" to "Google Pay")

/** Adyen's own type names for [OFFERED_TYPES], as its payment-methods list (the methods' `adyen_payload`) gives them. */
private val ADYEN_TYPES = mapOf("CREDITCARD" to "scheme", "GOOGLEPAY" to "googlepay")

/**
 * The methods of the types the app says it supports: the user's saved cards ("adyenSavedPaymentMethod"), the types a
 * payment can be started with ("adyenPaymentMethod": a new card or a wallet, nothing saved), and, where the app asks
 * for vouchers, the user's usable vouchers.
 */
private fun BackendState.cardMethods(u: User, req: PaymentMethodsRequest): List<PaymentMethods> {
    val asked = req.supportedTypes.flatMap { s -> s.paymentTypes.map { s.provider.uppercase() to it.uppercase() } }
    val cards = u.cards.filter { c -> asked.isEmpty() || asked.any { it.second == c.paymentType.uppercase() } }.map { c ->
        PaymentMethods(runCatching { PaymentType.valueOf(c.paymentType) }.getOrNull(), c.provider, "adyenSavedPaymentMethod", c.cardIdentifier,
            if (c.expired) CardStatus.EXPIRED else CardStatus.ACTIVE,
            PaymentMethodIcons(listOf(Icon("$baseUrl/images/card/${c.brand ?: "card"}.png", c.brand))), c.displayName,
            // A saved card is named by its last four digits, the end of its display name ("Visa •••• 4242").
            recurringInfo = RecurringInfo(c.displayName.takeLast(4)))
    }
    val offered = asked.filter { it.second in OFFERED_TYPES }.distinct().map { (provider, type) ->
        PaymentMethods(PaymentType.valueOf(type), provider, "adyenPaymentMethod", displayName = OFFERED_TYPES[type],
            adyenPayload = buildJsonObject { put("type", ADYEN_TYPES[type]); put("name", OFFERED_TYPES[type]) }.toString())
    }
    val vouchers = if (asked.none { it.second == "VOUCHER" }) emptyList() else u.vouchers.values.filter { usable(it) }.map {
        PaymentMethods(PaymentType.VOUCHER, "VOUCHER", "VOUCHER", it.seed.id, displayName = it.seed.name)
    }
    return cards + offered + vouchers
}

private fun methods(list: List<PaymentMethods>) = PaymentMethodsResponse(
    if (list.isEmpty()) PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE else PaymentMethodsState.SUCCESS, ArrayList(list))

private class BadgeDef(val id: String, val collection: String, val name: String, val description: String, val target: Int,
                       val cta: BadgeButton, val progress: (BackendState, User) -> Int)

private val badges = listOf(
    BadgeDef("FIRST_BAG", "Impact", "First bag", "Collect your first bag.", 1, BadgeButton("Find a bag", "DISCOVER")) { s, u -> s.collected(u).sumOf { it.quantity } },
    BadgeDef("FIVE_BAGS", "Impact", "Five bags", "Collect five bags.", 5, BadgeButton("Find a bag", "DISCOVER")) { s, u -> s.collected(u).sumOf { it.quantity } },
    BadgeDef("TEN_BAGS", "Impact", "Ten bags", "Collect ten bags.", 10, BadgeButton("Find a bag", "DISCOVER")) { s, u -> s.collected(u).sumOf { it.quantity } },
    BadgeDef("FIRST_FAVOURITE", "Community", "Regular", "Add a store's offer to your favourites.", 1, BadgeButton("Add a favourite", "ADD_TO_FAVORITES")) { _, u -> u.favourites.size },
    BadgeDef("FIRST_RATING", "Community", "Critic", "Rate a collected order.", 1, BadgeButton("Your orders", "ORDER_LIST")) { s, u -> s.ordersOf(u).count { it.rating != null } },
)

private fun BackendState.badge(d: BadgeDef, u: User) = Badge(d.id, d.name, "$baseUrl/images/badge/${d.id}.png", d.progress(this, u) >= d.target)

/** When [d] was achieved: the collection time of the bag that reached the target, for bag badges. */
private fun BackendState.achievedAt(d: BadgeDef, u: User): String? {
    if (d.progress(this, u) < d.target) return null
    if (d.collection != "Impact") return null
    var n = 0
    return collected(u).reversed().firstOrNull { n += it.quantity; n >= d.target }?.redeemedAt?.let(::iso)
}

fun accountRoutes(r: Routes) {
    // Vouchers
    r.post("api/voucher/v3/") { c ->
        c.body(VoucherListRequest.serializer())
        Reply.json(VoucherList.serializer(), VoucherList(ArrayList(c.user().vouchers.values.filter { c.state.usable(it) }.map(::voucherModel))))
    }
    r.post("api/voucher/v3/add") { c ->
        val u = c.user()
        val req = c.body(AddVoucherRequest.serializer())
        val seed = c.state.seed.vouchers.firstOrNull { it.code.equals(req.voucherCode.trim(), ignoreCase = true) } ?: throw notFound("INVALID_VOUCHER_CODE")
        if (u.vouchers.containsKey(seed.id)) throw conflict("VOUCHER_ALREADY_ADDED")
        if (seed.countryId != null && u.data.countryIso != null && !seed.countryId.equals(u.data.countryIso, ignoreCase = true))
            throw badRequest("VOUCHER_NOT_VALID_IN_COUNTRY")
        val v = OwnedVoucher(seed, seed.uses, c.state.now(), c.state.now().plus(seed.validDays, ChronoUnit.DAYS))
        u.vouchers[seed.id] = v
        Reply.json(AddVoucherResponse.serializer(), AddVoucherResponse(voucherModel(v)))
    }
    r.post("api/voucher/v3/{voucherId}") { c ->
        c.body(VoucherDetailRequest.serializer())
        val v = c.state.voucher(c.user(), c.param(0))
        Reply.json(VoucherDetails.serializer(), VoucherDetails(v.seed.id, v.seed.name, v.seed.shortDescription, v.seed.terms, "${c.state.baseUrl}/legal/voucher-terms",
            "${c.state.baseUrl}/images/voucher/${v.seed.id}.png", v.seed.countryId, VoucherState.ACTIVE, iso(v.validFrom), iso(v.validTo), v.usesLeft,
            v.seed.maxItemPrice, runCatching { FilterType.valueOf(v.seed.filterType) }.getOrDefault(FilterType.NONE)))
    }
    r.post("api/voucher/v3/{voucherId}/storeFilterList") { c ->
        c.body(VoucherFilterRequest.serializer())
        val v = c.state.voucher(c.user(), c.param(0))
        val listed = v.seed.storeIds.mapNotNull { c.state.stores[it] }.map { FilteredStore(it.storeId, it.name) }.toTypedArray()
        Reply.json(VoucherFilterResponse.serializer(), when (v.seed.filterType) {
            "WHITELIST" -> VoucherFilterResponse(whitelist = listed)
            "BLACKLIST" -> VoucherFilterResponse(blacklist = listed)
            else -> VoucherFilterResponse()
        })
    }

    // Payment methods
    r.post("api/paymentMethod/v1/") { c ->
        Reply.json(PaymentMethodsResponse.serializer(), methods(c.state.cardMethods(c.user(), c.body(PaymentMethodsRequest.serializer()))))
    }
    r.post("api/paymentMethod/v1/item/{itemId}") { c ->
        val u = c.user()
        val offer = c.state.offer(c.param(0))
        // Only the vouchers that fit the item.
        val cards = c.state.cardMethods(u, c.body(PaymentMethodsRequest.serializer())).filter { it.paymentType != PaymentType.VOUCHER }
        val vouchers = c.state.vouchersFor(u, offer).map { PaymentMethods(PaymentType.VOUCHER, "VOUCHER", "VOUCHER", it.seed.id, displayName = it.seed.name) }
        val fakeDoors = c.state.seed.fakeDoorMethods.map { name ->
            PaymentMethods(PaymentType.FAKE_DOOR, "FAKE_DOOR", "fakeDoor", displayName = name,
                icons = PaymentMethodIcons(listOf(Icon("${c.state.baseUrl}/images/payment/${name.lowercase()}.png", name))))
        }
        Reply.json(PaymentMethodsResponse.serializer(), methods(cards + vouchers + fakeDoors))
    }
    r.post("api/paymentMethod/v1/savedpaymentmethod/delete") { c ->
        val u = c.user()
        val req = c.body(DeleteCardRequest.serializer())
        if (!u.cards.removeIf { it.cardIdentifier == req.cardIdentifier }) throw notFound("CARD_NOT_FOUND")
        Reply.json(DeleteCardResponse.serializer(), DeleteCardResponse("SUCCESS"))
    }

    // Support
    r.post("api/support/v2/consumer/") { c ->
        val u = c.user()
        val req = c.body(ConsumerSupportRequest.serializer())
        if (req.message.isNullOrBlank() && req.topic == null) throw badRequest("MESSAGE_REQUIRED")
        val order = req.orderId?.let { c.state.orderOf(c, it) }
        val rec = SupportRecord(c.state.nextId(), u.id, "consumer", c.bodyText)
        rec.orderId = order?.id
        // A paid order that went wrong can be refunded at once: the app then asks how (chooseRefund).
        if (order != null && order.paidAt != null && order.stage in setOf(Stage.REDEEMED, Stage.NOT_COLLECTED) && req.isAppRequest)
            rec.refundingUuid = c.state.token("rf_")
        c.state.support[rec.id] = rec
        // A user whose address is verified is known at once; anyone else confirms the request with the code emailed to them.
        rec.confirmed = u.data.isUserEmailVerified && !u.data.email.isNullOrEmpty()
        if (!rec.confirmed && !u.data.email.isNullOrEmpty())
            c.state.sendEmail(SentEmail(u.data.email!!, "Confirm your support request", "Your confirmation code: ${rec.id}", pin = rec.id))
        Reply.json(ConsumerSupportResponse.serializer(), ConsumerSupportResponse(rec.id, if (rec.refundingUuid != null) "AUTO_REFUND_OFFERED" else "CREATED", rec.refundingUuid))
    }
    r.post("api/support/v2/consumer/{supportRequestId}/confirm") { c ->
        val rec = c.state.support[c.param(0)]?.takeIf { it.userId == c.user().id } ?: throw notFound("SUPPORT_REQUEST_NOT_FOUND")
        rec.confirmed = true
        Reply.empty()
    }
    r.post("api/support/v1/business/") { c ->
        val req = c.body(BusinessSupportRequest.serializer())
        if (req.message.isNullOrBlank()) throw badRequest("MESSAGE_REQUIRED")
        val rec = SupportRecord(c.state.nextId(), c.userId, "business", c.bodyText)
        c.state.support[rec.id] = rec
        Reply.empty()
    }
    r.post("api/support/v2/consumer/refund/choice") { c ->
        val u = c.user()
        val req = c.body(ConsumerRefundChoiceRequest.serializer())
        val rec = c.state.support.values.firstOrNull { it.userId == u.id && it.refundingUuid != null && it.refundingUuid == req.refundingUuid }
            ?: throw notFound("REFUND_NOT_FOUND")
        if (rec.refundChoice != null) throw conflict("REFUND_ALREADY_CHOSEN")
        val type = req.refundType ?: throw badRequest("REFUND_TYPE_REQUIRED")
        rec.refundChoice = type.name
        // A refund cancels the order and pays it back: as a voucher (or the voucher it was paid with), else to the card in the bank's days.
        val o = c.state.orders.getValue(rec.orderId!!)
        var info: BriefRefundOrCancelInfo? = null
        if (type != RefundType.REFUSE_REFUND) {
            o.stage = Stage.CANCELLED
            o.cancelledAt = c.state.now()
            info = if (type == RefundType.VOUCHER || o.voucherId != null) BriefRefundOrCancelInfo(BriefPaymentState.REFUNDED_VOUCHER_REINSTATED)
            else BriefRefundOrCancelInfo(BriefPaymentState.REFUNDED_MONEY_RETURNED, 5)
        }
        val brief = BriefOrder(o.id, c.state.orderState(o), OrderType.MAGICBAG, briefItemInfo = BriefItemInfo(o.offer.id, o.offer.seed.name),
            briefStoreInfo = BriefStoreInfo(o.offer.store.storeId, o.offer.store.name), briefRefundOrCancelInfo = info)
        Reply.json(RefundResponse.serializer(), RefundResponse(if (type == RefundType.REFUSE_REFUND) RefundState.AUTO_REFUND_REFUSED else RefundState.AUTO_REFUNDED, brief))
    }
    r.post("api/support/v2/uploading/files") { c ->
        c.user()
        val boundary = c.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: throw badRequest("MULTIPART_REQUIRED")
        val urls = ArrayList<String>()
        MultipartReader(Buffer().write(c.bodyBytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val id = c.state.nextId()
                c.state.uploads[id] = part.body.readByteArray()
                urls += "${c.state.baseUrl}/support/files/$id"
            }
        }
        Reply.json(SupportPictureUploadResponse.serializer(), SupportPictureUploadResponse(urls.toTypedArray()))
    }
    r.get("support/files/{id}") { c -> Reply.bytes(c.state.uploads[c.param(0)] ?: throw notFound("FILE_NOT_FOUND"), "application/octet-stream") }
    r.get("images/{kind}/{file}") { _ -> Reply.bytes(PIXEL, "image/png") }

    // Impact
    r.post("api/user/v2/mePage") { c ->
        val u = c.user()
        val done = c.state.collected(u)
        val bags = done.sumOf { it.quantity }
        Reply.json(MePageResponse.serializer(), MePageResponse(UserImpactResponse(bags, c.state.moneySaved(done, c.state.impactCurrency(u)),
            bags * CO2E_PER_BAG, done.take(5).map { c.state.order(it) }), hasExpiredPaymentMethods = u.cards.any { it.expired },
            mobileUserLoyaltyCard = u.data.mobileUserLoyaltyCard, loyaltyCardPrice = u.loyaltyPrice, loyaltyCardTermsUrl = u.data.mobileUserLoyaltyCard?.let { "${c.state.baseUrl}/legal/loyalty-terms" },
            mobileUserReferral = u.data.mobileUserReferral, isBusiness = u.business))
    }
    r.post("api/impact/v1/{USER_ID}/moneySaved") { c ->
        val u = c.user()
        if (c.param(0) != u.id) throw ApiException(403, "FORBIDDEN")
        val cur = c.state.impactCurrency(u)
        val done = c.state.collected(u).filter { it.offer.store.currency == cur }
        val months = done.groupBy { (it.redeemedAt ?: it.createdAt).atOffset(ZoneOffset.UTC).let { t -> t.year to t.monthValue } }
            .map { (ym, list) -> MonthlyMoneySaved(ym.second, ym.first, list.sumOf { it.quantity }, Price(cur, list.sumOf { it.value.minorUnits }, 2),
                Price(cur, list.sumOf { it.total.minorUnits }, 2), c.state.moneySaved(list, cur)) }
            .sortedWith(compareByDescending<MonthlyMoneySaved> { it.year }.thenByDescending { it.month })
        Reply.json(MoneySavedResponse.serializer(), MoneySavedResponse(c.state.moneySaved(done, cur), months))
    }
    r.post("api/impact/v1/{userId}/dranoNia") { c ->
        val u = c.user()
        if (c.param(0) != u.id) throw ApiException(403, "FORBIDDEN")
        val kg = c.state.collected(u).sumOf { it.quantity } * CO2E_PER_BAG
        val showerMinutes = (kg / CO2E_PER_SHOWER_MINUTE).toInt()
        Reply.json(DranoNiaResponse.serializer(), DranoNiaResponse(kg, DranoNiaEquivalent(kg / CO2E_PER_KWH), DranoNiaEquivalent(Math.round(kg / CO2E_PER_PHONE_CHARGE).toDouble()),
            DranoNiaEquivalent(Math.round(kg / CO2E_PER_COFFEE).toDouble()), DranoNiaEquivalent(showerMinutes.toDouble(), showerMinutes / 60, showerMinutes % 60).takeIf { u.hotShowerInImpact }))
    }

    // Badges
    r.post("api/badge") { c ->
        val u = c.user()
        val s = c.state
        val latest = badges.filter { s.achievedAt(it, u) != null }.maxByOrNull { s.achievedAt(it, u)!! }
            ?: badges.firstOrNull { it.progress(s, u) >= it.target }
        Reply.json(UserBadgesResponse.serializer(), UserBadgesResponse(latest?.let { s.badge(it, u) },
            badges.groupBy { it.collection }.map { (title, list) -> BadgeCollection(title, list.map { s.badge(it, u) }.toMutableList()) }))
    }
    r.post("api/badge/getBadge") { c ->
        val u = c.user()
        val id = c.body(UserBadgeDetailsRequest.serializer()).userBadgeId
        val d = badges.firstOrNull { it.id == id } ?: throw notFound("BADGE_NOT_FOUND")
        val progress = BadgeProgress(d.progress(c.state, u).coerceAtMost(d.target), d.target)
        Reply.json(UserBadgeDetailsResponse.serializer(), UserBadgeDetailsResponse(d.name, d.description, "${c.state.baseUrl}/images/badge/${d.id}.png",
            c.state.achievedAt(d, u), progress, if (progress.currentProgress < progress.maxProgress) BadgeCTA(d.cta) else null))
    }

    // Hidden stores: a code unlocks the seed's hidden store it belongs to; the user's unlocked ones are their single bucket.
    r.post("api/hiddenstore/v2/unlock") { c ->
        val u = c.user()
        val code = c.body(UnlockHiddenStoreRequest.serializer()).code?.trim()
        val store = c.state.stores.values.firstOrNull { it.unlockCode != null && it.unlockCode.equals(code, ignoreCase = true) }
            ?: throw notFound("INVALID_UNLOCK_CODE")
        u.hiddenStoresUnlocked += store.storeId
        Reply.json(com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse.serializer(),
            com.app.tgtg.model.remote.solbenia.response.UnlockHiddenStoreResponse("SUCCESS"))
    }
    r.post("api/hiddenstore/v2/remove") { c ->
        val u = c.user()
        val id = c.body(RemoveHiddenStoreRequest.serializer()).storeId
        if (!u.hiddenStoresUnlocked.remove(id)) throw notFound("STORE_NOT_FOUND")
        Reply.json(com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse.serializer(),
            com.app.tgtg.model.remote.solbenia.response.RemoveHiddenStoreResponse("SUCCESS"))
    }

    // Business sign-up from the app
    r.post("api/selfonboarding/v1/selfonboard") { c ->
        val u = c.user()
        val req = c.body(SelfOnboardRequest.serializer())
        if (req.storeName.isBlank()) throw badRequest("STORE_NAME_REQUIRED")
        c.state.businessSignUps += "${req.countryId}: ${req.storeName}"
        u.business = true
        c.state.sendEmail(SentEmail(u.data.email!!, "Your store sign-up", "we got ${req.storeName} (${req.countryId})"))
        Reply.empty()
    }

    // The environment list the app's server picker reads (the app sends it to its current server's host).
    r.get("env/v1/list.json") { c ->
        Reply.json(EnvironmentListResult.serializer(), EnvironmentListResult(listOf(Server("Local stand-in", c.state.baseUrl.removePrefix("http://"), production = false, https = false))))
    }
}
