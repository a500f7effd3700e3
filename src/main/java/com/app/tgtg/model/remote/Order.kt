/*
 * Models one order as the backend sends it and lets it travel between Android components as a
 * Parcelable by storing its JSON form. Only orderId and totalPrice are required; every other key
 * falls back to its default. The rating flag is held in a private field and exposed three ways,
 * two functions and a property, all reading and writing that one field.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A JSON order without order_id or total_price fails to decode; state goes through
 * OrderStateSerializer and is UNKNOWN when absent. As this is a data class, equals and hashCode
 * include the var fields, so changing state or overallRating changes an order's hash, which
 * matters while the order sits in a hash set or map.
 */
@Serializable
data class Order(
    @SerialName("order_id")
    val orderId: String,
    @Serializable(with = OrderStateSerializer::class)
    var state: OrderState = OrderState.UNKNOWN,
    @SerialName("order_type")
    val orderType: OrderType? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("item_logo")
    val itemLogo: Picture? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("store_name_and_branch")
    val storeNameAndBranch: String? = null,
    @SerialName("store_logo")
    val storeLogo: Picture? = null,
    @SerialName("store_time_zone")
    val storeTimeZone: String? = null,
    @SerialName("pickup_interval")
    val pickupInterval: PickupInterval? = null,
    @SerialName("redeem_interval")
    val redeemInterval: PickupInterval? = null,
    @SerialName("pickup_location")
    val pickupLocation: PickupLocation? = null,
    val quantity: Int = 0,
    @SerialName("total_price")
    val totalPrice: Price,
    @SerialName("time_of_purchase")
    val timeOfPurchase: String? = null,
    @SerialName("payment_state")
    val paymentState: PaymentState? = null,
    @SerialName("cancelling_entity")
    val cancellingEntity: CancellingEntity? = null,
    @SerialName("cancelled_or_refunded_at_utc")
    val cancelledOrRefundedAtUtc: String? = null,
    @SerialName("expected_bank_days")
    val expectedBankDays: Int? = null,
    @SerialName("support_req_created_at_utc")
    val supportReqCreatedAtUtc: String? = null,
    @SerialName("is_support_available")
    val isSupportAvailable: Boolean = false,
    @SerialName("can_cancel")
    val canCancel: Boolean = false,
    @SerialName("can_be_rated")
    val canBeRated: Boolean = false,
    @SerialName("is_rated")
    private var rated: Boolean = false,
    @SerialName("can_show_best_before_explainer")
    val canShowBestBeforeExplainer: Boolean = false,
    @SerialName("overall_rating")
    var overallRating: Int? = null,
    @SerialName("is_buffet")
    val isBuffet: Boolean = false,
    @SerialName("buffet_handling_instruction")
    val buffetHandlingInstruction: String? = null,
    @SerialName("food_handling_instruction")
    val foodHandlingInstruction: String? = null,
    @SerialName("payment_method_display_name")
    val paymentMethodDisplayName: String? = null,
    @SerialName("packaging_option")
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("additional_order_information")
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    @SerialName("item_collection_info")
    val itemCollectionInfo: String? = null,
    @SerialName("has_dynamic_price")
    val hasDynamicPrice: Boolean = false,
    @SerialName("pickup_window_changed")
    val pickupWindowChanged: Boolean = false,
    @SerialName("is_excluded_from_expense_rating")
    val isExcludedFromExpenseRating: Boolean = false,
    @SerialName("needs_sync")
    var needsSync: Boolean? = false,
    @SerialName("has_collection_time_changed")
    var hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed")
    var hasCollectionStateChanged: Boolean = false,
) : Parcelable {
    // 0 because the parcel holds only a string, with no file descriptors.
    override fun describeContents() = 0

    /** The whole object travels as its JSON form, so both sides follow the serializer. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // flags are ignored. With the default Json, properties still at their defaults are left
        // out of the string and come back from the same defaults on decode.
        parcel.writeString(Json.encodeToString(serializer(), this))
    }

    // Reads the same field as the isRated property, and setRated writes it.
    fun isRated() = rated

    fun setRated(rated: Boolean) {
        this.rated = rated
    }

    /** [isRated] as the order lists read and set it. */
    var isRated: Boolean
        // The JVM names isRated and setRated already belong to the functions above, so the
        // property's accessors are renamed isRatedValue and setRatedValue to avoid a signature
        // clash.
        @JvmName("isRatedValue") get() = rated
        @JvmName("setRatedValue") set(value) {
            rated = value
        }

    // Any order type other than MANUFACTURER and CHARITY, including a null one, counts as a magic
    // bag. The chosen constant's name is lowercased, so CHARITY gives "charity"; Kotlin's
    // lowercase ignores the device locale.
    fun orderTypeMappedToItemTypeForTracking(): String = when (orderType) {
        OrderType.MANUFACTURER -> ItemType.MANUFACTURER
        OrderType.CHARITY -> ItemType.CHARITY
        else -> ItemType.MAGIC_BAG
    }.name.lowercase()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Reads back the single string that writeToParcel wrote; a parcel holding anything
            // else, or a null string, makes this throw.
            override fun createFromParcel(source: Parcel): Order =
                Json.decodeFromString(serializer(), source.readString()!!)

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<Order>(size)
        }
    }
}
