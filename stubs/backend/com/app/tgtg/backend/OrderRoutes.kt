/*
 * Part of the backend stand-in (see BackendServer.kt): orders and payments. createOrder reserves stock (an unpaid
 * reservation is released after seed.reservation_minutes), or refuses it (user blocked, sale closed, sold out, not enough
 * left, over the user's limit). payOrder completes at once with a voucher; a card or wallet payment goes to the payment
 * provider, a billing service that can't be reached: its payment stays open (unpaid; a card the seed marks "declines" is
 * refused) until a test sets it paid ([setPaid]), or fails after 65 s; a failed payment releases its order; an order can
 * be cancelled (stock back) until the pickup window starts, redeemed during the window, then rated; a charity's order has a
 * pickup document (a PDF the stand-in serves).
 * Outcomes the models carry as a state (SOLD_OUT, CANCEL_DEADLINE_EXCEEDED, …) come back as 200 with that state.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import java.time.ZoneOffset
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun BackendState.orderOf(c: Call, id: String): OrderRec = orders[id]?.takeIf { it.userId == c.user().id } ?: throw notFound("ORDER_NOT_FOUND")

private fun BackendState.paymentOf(c: Call, id: String): PaymentRec =
    payments[id]?.takeIf { orders[it.orderId]?.userId == c.user().id } ?: throw notFound("PAYMENT_NOT_FOUND")

private fun BackendState.isPast(o: OrderRec) = o.stage in setOf(Stage.REDEEMED, Stage.CANCELLED, Stage.NOT_COLLECTED) ||
    (o.stage == Stage.PAID && now().isAfter(o.pickupEnd))

private fun BackendState.listResult(list: List<OrderRec>) = OrderListResult(list.map { order(it) }, iso(now()))

/** The vouchers of [u] that can pay for a bag of [offer]: in use, in time, within the price limit, at an allowed store. */
fun BackendState.vouchersFor(u: User, offer: Offer): List<OwnedVoucher> = u.vouchers.values.filter { v ->
    v.usesLeft > 0 && !now().isBefore(v.validFrom) && now().isBefore(v.validTo) &&
        (v.seed.maxItemPrice == null || (v.seed.maxItemPrice.currency == offer.store.currency && v.seed.maxItemPrice.minorUnits >= offer.seed.price)) &&
        when (v.seed.filterType) {
            "WHITELIST" -> offer.store.storeId in v.seed.storeIds
            "BLACKLIST" -> offer.store.storeId !in v.seed.storeIds
            else -> true
        }
}

/**
 * The user's saved card that [req] pays with: named as its payment method, or by the Adyen custom payload's
 * storedPaymentMethodId (a saved card unlocked by biometrics, or a cardless Bancontact payment).
 */
private fun savedCardOf(u: User, req: CreatePaymentRequest): SeedCard? {
    val stored = req.authorization?.customPayload?.let { payload ->
        runCatching { wire.parseToJsonElement(payload).jsonObject["storedPaymentMethodId"]?.jsonPrimitive?.content }.getOrNull()
    }
    return u.cards.firstOrNull { it.cardIdentifier == req.paymentMethodId } ?: u.cards.firstOrNull { it.cardIdentifier == stored }
}

private fun BackendState.pay(c: Call, o: OrderRec, req: CreatePaymentRequest): PaymentRec {
    val u = c.user()
    val auth = req.authorization
    var failure: String? = null
    var savedCard: String? = null
    val voucherWanted = auth?.paymentType.equals("VOUCHER", ignoreCase = true) || u.vouchers.containsKey(req.paymentMethodId)
    when {
        voucherWanted -> {
            val v = vouchersFor(u, o.offer).firstOrNull { req.paymentMethodId !in u.vouchers || it.seed.id == req.paymentMethodId }
            if (v == null || v.usesLeft < o.quantity) failure = "VOUCHER_NOT_APPLICABLE"
            else { v.usesLeft -= o.quantity; o.voucherId = v.seed.id; o.paymentMethodName = v.seed.name }
        }
        savedCardOf(u, req) != null -> {
            val card = savedCardOf(u, req)!!
            failure = when { card.declines -> "DECLINED"; card.expired -> "CARD_EXPIRED"; else -> null }
            o.paymentMethodName = card.displayName
            savedCard = card.cardIdentifier
        }
        auth != null -> {
            // A new card or wallet: the provider's payload is taken as sent.
            val type = auth.paymentType ?: "CREDITCARD"
            o.paymentMethodName = "$type (new)"
            if (auth.storePaymentCard) {
                savedCard = "card-${nextId()}"
                u.cards += SeedCard(savedCard, auth.paymentGateway ?: "ADYEN", type, "Saved ${type.lowercase()}")
            }
        }
        else -> throw badRequest("PAYMENT_METHOD_REQUIRED")
    }
    // A voucher is the backend's own: paid at once. The provider never answers here: its payment stays open (ACTIVE) until it gives up (sweep).
    val state = when { failure != null -> OrderState.FAILED; voucherWanted -> OrderState.AUTHORIZED; else -> OrderState.ACTIVE }
    val p = PaymentRec(token("pay_"), o.id, state, failure, now())
    p.savedCard = savedCard
    payments[p.id] = p
    o.paymentId = p.id
    o.paymentFailed = failure != null
    if (state == OrderState.AUTHORIZED) { o.stage = Stage.PAID; o.paidAt = now() }
    return p
}

/** Only a test's own call: the provider settles the open payment [paymentId], and its order is paid. */
fun BackendState.setPaid(paymentId: String) {
    val p = payments.getValue(paymentId)
    val o = orders.getValue(p.orderId)
    check(p.state == OrderState.ACTIVE && o.stage == Stage.RESERVED) { "payment $paymentId is not open" }
    p.state = OrderState.AUTHORIZED
    o.stage = Stage.PAID; o.paidAt = now()
}

fun orderRoutes(r: Routes) {
    r.post("api/order/v7/create/{itemId}") { c ->
        val u = c.user()
        val s = c.state
        val offer = s.offer(c.param(0))
        val count = c.body(CreateOrderRequest.serializer()).itemCount
        if (count < 1) throw badRequest("INVALID_QUANTITY")
        val held = s.ordersOf(u).filter { it.offer === offer && (it.stage == Stage.RESERVED || it.stage == Stage.PAID) }.sumOf { it.quantity }
        val state = when {
            u.blocked -> CreateOrderState.USER_BLOCKED
            s.now().isAfter(offer.pickupEnd) -> CreateOrderState.SALE_CLOSED
            offer.stock <= 0 -> CreateOrderState.SOLD_OUT
            count > offer.stock -> CreateOrderState.INSUFFICIENT_STOCK
            offer.seed.userPurchaseLimit > 0 && held + count > offer.seed.userPurchaseLimit -> CreateOrderState.OVER_USER_WINDOW_LIMIT
            else -> CreateOrderState.SUCCESS
        }
        if (state != CreateOrderState.SUCCESS) return@post Reply.json(CreateOrderResponse.serializer(), CreateOrderResponse(state))
        offer.stock -= count
        if (offer.stock == 0) offer.soldOutAt = s.now()
        val o = OrderRec(s.nextId(), u.id, offer, count, offer.pickupStart, offer.pickupEnd, s.now(), Stage.RESERVED)
        s.orders[o.id] = o
        Reply.json(CreateOrderResponse.serializer(), CreateOrderResponse(state, s.order(o)))
    }
    r.post("api/order/v7/{orderId}/pay") { c ->
        val o = c.state.orderOf(c, c.param(0))
        when (o.stage) {
            Stage.RESERVED -> {}
            Stage.PAID, Stage.REDEEMED -> throw conflict("ORDER_ALREADY_PAID")
            else -> throw conflict("ORDER_NOT_PAYABLE")
        }
        val p = c.state.pay(c, o, c.body(CreatePaymentRequest.serializer()))
        Reply.json(PaymentResponse.serializer(), PaymentResponse(p.id, o.id, p.state, p.failureReason))
    }
    r.post("api/payment/v3/{paymentId}") { c ->
        val p = c.state.paymentOf(c, c.param(0))
        if (p.state == OrderState.AUTHORIZED) p.state = OrderState.CAPTURED // settled by the time anyone looks
        Reply.json(PaymentResponse.serializer(), PaymentResponse(p.id, p.orderId, p.state, p.failureReason))
    }
    r.post("api/payment/v3/{paymentId}/additionalAuthorization") { c ->
        val p = c.state.paymentOf(c, c.param(0))
        c.body(AdditionalAuthRequest.serializer())
        Reply.json(PaymentResponse.serializer(), PaymentResponse(p.id, p.orderId, p.state, p.failureReason))
    }
    r.post("api/payment/v3/{paymentId}/biometrics") { c ->
        val p = c.state.paymentOf(c, c.param(0))
        Reply.json(BiometricsResponse.serializer(), BiometricsResponse(p.id, c.state.token("bio_"), p.savedCard))
    }
    r.post("api/order/v7/{orderId}/status") { c ->
        val o = c.state.orderOf(c, c.param(0))
        val st = when (o.stage) {
            Stage.RESERVED -> if (o.paymentFailed) OrderInfo.OrderInfoState.Declined else OrderInfo.OrderInfoState.Reserved
            Stage.PAID -> OrderInfo.OrderInfoState.Reserved
            Stage.REDEEMED -> OrderInfo.OrderInfoState.Collected
            Stage.CANCELLED -> OrderInfo.OrderInfoState.Cancelled
            Stage.NOT_COLLECTED -> OrderInfo.OrderInfoState.NoShow
            Stage.ABORTED -> OrderInfo.OrderInfoState.Failed
        }
        Reply.json(OrderInfo.serializer(), OrderInfo(o.id, st))
    }
    r.post("api/order/v7/{orderId}") { c -> Reply.json(OrderResult.serializer(), OrderResult(c.state.order(c.state.orderOf(c, c.param(0))))) }
    r.post("api/order/v7/active") { c ->
        c.body(ListActiveOrdersRequest.serializer())
        // An order the store (not the user) cancelled stays in the list, as CANCELLED, until its pickup
        // would have ended, so the app can tell the user.
        val list = c.state.ordersOf(c.user()).filter {
            (it.stage == Stage.PAID && !c.state.isPast(it)) ||
                (it.stage == Stage.CANCELLED && it.cancelledBy != CancellingEntity.USER && c.state.now().isBefore(it.pickupEnd))
        }.sortedBy { it.pickupStart }
        Reply.json(OrderListResult.serializer(), c.state.listResult(list))
    }
    r.post("api/order/v7/inactive") { c ->
        val req = c.body(ListOrdersRequest.serializer())
        val list = c.state.ordersOf(c.user()).filter { c.state.isPast(it) }.sortedByDescending { it.pickupStart }.page(req.paging)
        Reply.json(OrderListResult.serializer(), c.state.listResult(list))
    }
    r.post("api/order/v7/") { c ->
        val req = c.body(ListOrdersRequest.serializer())
        // The history is grouped by the month (UTC) of each pickup; a page is a run of months, and a
        // month's bag count is the bags collected in it.
        val months = c.state.ordersOf(c.user()).filter { it.stage != Stage.RESERVED && it.stage != Stage.ABORTED }
            .sortedByDescending { it.pickupStart }
            .groupBy { it.pickupStart.atOffset(ZoneOffset.UTC).let { t -> t.year to t.monthValue } }
            .map { (ym, list) ->
                MonthlyOrders(ym.second, ym.first, list.filter { it.stage == Stage.REDEEMED }.sumOf { it.quantity }, list.map { c.state.order(it) })
            }
            .page(req.paging)
        Reply.json(OrderListMonthlyResult.serializer(), OrderListMonthlyResult(months, iso(c.state.now())))
    }
    r.post("api/order/v7/{orderId}/cancel") { c ->
        val s = c.state
        val o = s.orderOf(c, c.param(0))
        c.body(CancelOrderRequest.serializer())
        val state = when {
            o.stage == Stage.REDEEMED -> throw conflict("CANCEL_FAILED_ALREADY_REDEEMED")
            o.stage == Stage.NOT_COLLECTED -> throw conflict("ORDER_NOT_CANCELLABLE")
            o.stage == Stage.CANCELLED || o.stage == Stage.ABORTED -> CancelOrderState.ALREADY_CANCELLED
            !s.canCancel(o) -> CancelOrderState.CANCEL_DEADLINE_EXCEEDED
            else -> {
                o.stage = Stage.CANCELLED; o.cancelledAt = s.now(); o.cancelledBy = CancellingEntity.USER
                s.restock(o)
                o.voucherId?.let { v -> s.users[o.userId]?.vouchers?.get(v)?.let { it.usesLeft += o.quantity } }
                CancelOrderState.SUCCESS
            }
        }
        Reply.json(CancelOrderResponse.serializer(), CancelOrderResponse(state))
    }
    r.post("api/order/v7/{orderId}/abort") { c ->
        val o = c.state.orderOf(c, c.param(0))
        c.body(CancelOrderRequest.serializer())
        when (o.stage) {
            Stage.RESERVED -> { o.stage = Stage.ABORTED; c.state.restock(o) }
            Stage.ABORTED -> {}
            else -> throw conflict("ORDER_ALREADY_PAID")
        }
        Reply.json(AbortOrderResponse.serializer(), AbortOrderResponse("ABORTED"))
    }
    r.post("api/order/v7/{orderId}/redeem") { c ->
        val s = c.state
        val o = s.orderOf(c, c.param(0))
        c.body(RedeemOrderRequest.serializer())
        val state = when {
            o.stage == Stage.REDEEMED -> RedeemState.ALREADY_REDEEMED
            o.stage != Stage.PAID -> RedeemState.NOT_REDEEMABLE
            s.now().isBefore(o.pickupStart) || s.now().isAfter(o.pickupEnd) -> RedeemState.OUTSIDE_REDEEM_PERIOD
            else -> { o.stage = Stage.REDEEMED; o.redeemedAt = s.now(); RedeemState.SUCCESS }
        }
        Reply.json(RedeemResponse.serializer(), RedeemResponse(state))
    }
    r.post("api/order/v7/{orderId}/markNotCollected") { c ->
        val o = c.state.orderOf(c, c.param(0))
        if (o.stage != Stage.PAID || c.state.now().isBefore(o.pickupStart)) throw conflict("ORDER_NOT_MARKABLE")
        o.stage = Stage.NOT_COLLECTED
        Reply.empty()
    }
    r.post("api/order/v7/{orderId}/rate") { c ->
        val o = c.state.orderOf(c, c.param(0))
        val rating = c.body(OrderRatingItem.serializer())
        if (o.stage != Stage.REDEEMED) throw conflict("ORDER_NOT_RATEABLE")
        if (o.rating != null) throw conflict("ORDER_ALREADY_RATED")
        if (rating.overall.score !in 1..5) throw badRequest("INVALID_RATING")
        o.rating = rating
        o.offer.ratings += rating.overall.score
        Reply.empty()
    }
    r.post("api/order/v7/{orderId}/wouldBuyAgain") { c ->
        val o = c.state.orderOf(c, c.param(0))
        val req = c.body(WouldBuyAgainRequest.serializer())
        if (o.stage != Stage.REDEEMED) throw conflict("ORDER_NOT_RATEABLE")
        o.wouldBuyAgain = req.wouldBuyAgain
        Reply.empty()
    }
    r.post("api/order/v7/{receiptId}/sendOrderConfirmedEmail") { c ->
        val o = c.state.orderOf(c, c.param(0))
        val to = c.body(OrderConfirmedEmailRequest.serializer()).email ?: c.user().data.email!!
        c.state.sendEmail(SentEmail(to, "Order confirmed", "${o.quantity} x ${o.offer.seed.name} at ${o.offer.store.name}, " +
            "collect ${iso(o.pickupStart)}–${iso(o.pickupEnd)}"))
        Reply.empty()
    }
    r.post("api/order/v7/{orderId}/validateAndSetAddress") { c ->
        c.state.orderOf(c, c.param(0))
        val a = c.body(UserAddress.serializer())
        val invalid = buildList {
            if (a.name.isNullOrBlank()) add(AddressField.NAME)
            if (a.email != null && !a.email!!.contains('@')) add(AddressField.EMAIL)
            if (a.address1.isNullOrBlank() && a.streetName.isNullOrBlank()) add(AddressField.ADDRESS_LINE1)
            if (a.postalCode.isNullOrBlank()) add(AddressField.POSTAL_CODE)
            if (a.city.isNullOrBlank()) add(AddressField.CITY)
        }
        if (invalid.isEmpty()) c.user().data.userAddresses = listOf(a)
        Reply.json(UserAddressValidationResponse.serializer(), UserAddressValidationResponse(invalid, emptyList()))
    }
    r.post("api/order/v7/{orderId}/charityPickupDocumentUrl") { c ->
        val o = c.state.orderOf(c, c.param(0))
        if (!c.user().charity) throw conflict("NOT_A_CHARITY_ORDER")
        Reply.json(CharityPickupDocumentResponse.serializer(),
            CharityPickupDocumentResponse("${c.state.baseUrl}/documents/charity/${o.id}/${c.state.token("doc_")}.pdf"))
    }
    // The document the link names: a one-page PDF saying what the charity collects, where and when.
    r.get("documents/charity/{orderId}/{file}") { c ->
        val o = c.state.orders[c.param(0)]?.takeIf { c.state.users[it.userId]?.charity == true } ?: throw notFound("DOCUMENT_NOT_FOUND")
        val s = o.offer.store
        Reply.bytes(onePagePdf(listOf("Charity pickup document", "Order ${o.id}", "${o.quantity} x ${o.offer.seed.name}",
            "${s.name}, ${s.address}", "Collect ${iso(o.pickupStart)} - ${iso(o.pickupEnd)}")), "application/pdf")
    }
}

/** A minimal PDF 1.4 file of one A4 page with [lines] of text in Helvetica. */
private fun onePagePdf(lines: List<String>): ByteArray {
    val text = lines.withIndex().joinToString("\n") { (i, line) ->
        "BT /F1 14 Tf 56 ${780 - i * 22} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
    }
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        val at = out.toString().toByteArray(Charsets.ISO_8859_1).size
        out.append("${i + 1} 0 obj\n$body\nendobj\n")
        at
    }
    val xref = out.toString().toByteArray(Charsets.ISO_8859_1).size
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
