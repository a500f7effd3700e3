/*
 * Stores and restores the short form of an order as JSON text. Both directions share one Json that
 * ignores unknown keys, so text with extra fields still decodes. Fields missing from the text take
 * their defaults, and the state goes through OrderStateSerializer, becoming UNKNOWN when absent.
 */
package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The short form of an order that the app keeps locally (BriefOrderDao) to notice when the
 * store changes an order's pickup time or state; [changeState] is set by that comparison.
 */
@Serializable
data class BriefOrder(
    @SerialName("order_id")
    val orderId: String,
    @SerialName("state")
    @Serializable(with = OrderStateSerializer::class)
    val orderState: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type")
    val orderType: OrderType? = null,
    @SerialName("pickup_interval")
    val timeInterval: PickupInterval? = null,
    @SerialName("item")
    val briefItemInfo: BriefItemInfo? = null,
    @SerialName("store")
    val briefStoreInfo: BriefStoreInfo? = null,
    @SerialName("rating")
    val briefRatingInfo: BriefRatingInfo? = null,
    @SerialName("change_state")
    var changeState: BriefOrderChangeState? = null,
    @SerialName("refund_or_cancel_info")
    val briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
) {
    /**
     * Encodes with the same Json that fromJson reads, so a stored string round-trips; defaults
     * such as a null changeState are omitted.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        // Throws when the text is not valid JSON for this type or lacks order_id, the only
        // required field.
        fun fromJson(text: String): BriefOrder = json.decodeFromString(serializer(), text)
    }
}
