/*
 * Part of the backend stand-in (see BackendServer.kt): the shape of its seed data, stubs/backend/seed.json (on the
 * test classpath as com/app/tgtg/backend/seed.json). Times in the seed are minutes relative to the server's start.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.payment.Price
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Seed(
    @SerialName("access_token_ttl_seconds") val accessTokenTtlSeconds: Long = 3600,
    /** Unpaid reservations are released after this many minutes. */
    @SerialName("reservation_minutes") val reservationMinutes: Long = 15,
    /** Orders can be cancelled until this many minutes before the pickup window starts. */
    @SerialName("cancel_deadline_minutes") val cancelDeadlineMinutes: Long = 0,
    /** The radius of the discover buckets, which the app's request doesn't carry. */
    @SerialName("discover_radius_km") val discoverRadiusKm: Double = 30.0,
    @SerialName("app_settings") val appSettings: AppSettings = AppSettings(),
    val cities: List<SeedCity> = emptyList(),
    val users: List<SeedUser> = emptyList(),
    val stores: List<SeedStore> = emptyList(),
    /** Producers that send their surplus as parcels (the app's manufacturer items); not stores one collects from. */
    val manufacturers: List<SeedStore> = emptyList(),
    /** The Discover feed's donation card: a bag a user can buy for a charity. */
    val donation: SeedDonation? = null,
    /** Stores listed nowhere: a user sees their offers once they unlocked the store with its code. */
    @SerialName("hidden_stores") val hiddenStores: List<SeedStore> = emptyList(),
    val vouchers: List<SeedVoucher> = emptyList(),
    /** Each country's phone calling code by ISO code: the code the backend suggests for a user of that country. */
    @SerialName("phone_country_codes") val phoneCountryCodes: Map<String, String> = emptyMap(),
    /** Payment methods the backend names but can't take yet ("fake doors"): listed with an item's methods. */
    @SerialName("fake_door_methods") val fakeDoorMethods: List<String> = emptyList(),
) {
    companion object {
        /** The seed from the classpath, or from stubs/backend/seed.json when run from the project root. */
        fun load(): Seed {
            val text = Seed::class.java.getResource("seed.json")?.readText()
                ?: File("stubs/backend/seed.json").takeIf { it.exists() }?.readText()
                ?: error("backend stand-in: seed.json not found")
            return wire.decodeFromString(serializer(), text)
        }
    }
}

@Serializable
data class SeedCity(val name: String, @SerialName("country_iso") val countryIso: String, val latitude: Double, val longitude: Double)

@Serializable
data class SeedUser(
    @SerialName("user_id") val userId: String,
    val name: String? = null,
    val email: String,
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("favourite_item_ids") val favouriteItemIds: List<String> = emptyList(),
    @SerialName("payment_methods") val paymentMethods: List<SeedCard> = emptyList(),
    /** Orders collected before the server started. */
    @SerialName("past_orders") val pastOrders: List<SeedPastOrder> = emptyList(),
    /** A charity's account: its orders are charity pickups. */
    val charity: Boolean = false,
    /** A user the backend refuses reservations to. */
    val blocked: Boolean = false,
    /** The experiments the user takes part in, each with its variant (sent with the user settings). */
    val experiments: List<com.app.tgtg.model.remote.FeatureExperiment> = emptyList(),
    /** The user's invitation to refer friends: the vouchers to share with them. */
    val referral: SeedReferral? = null,
    /**
     * The user's loyalty card (shown on the Me page): its stamps, when it expires, in days after the server's start, and
     * what the meal a full card gives is worth, in minor units of the currency of the stores in the user's country.
     */
    @SerialName("loyalty_card") val loyaltyCard: SeedLoyaltyCard? = null,
)

@Serializable
data class SeedLoyaltyCard(val stamps: Int, @SerialName("expires_in_days") val expiresInDays: Long, @SerialName("meal_price") val mealPrice: Int)

@Serializable
data class SeedDonation(@SerialName("item_id") val itemId: String, val title: String, val button: String)

@Serializable
data class SeedReferral(
    /** The vouchers can be shared until this many days after the server's start. */
    @SerialName("share_by_days") val shareByDays: Long,
    @SerialName("acceptance_state") val acceptanceState: String = "AWAITING_RESPONSE",
    val coupons: List<com.app.tgtg.model.remote.user.response.UserReferralCoupon> = emptyList(),
)

@Serializable
data class SeedCard(
    @SerialName("card_identifier") val cardIdentifier: String,
    val provider: String = "ADYEN",
    @SerialName("payment_type") val paymentType: String = "CREDITCARD",
    @SerialName("display_name") val displayName: String,
    val brand: String? = null,
    val expired: Boolean = false,
    /** A card the stand-in's payment step declines. */
    val declines: Boolean = false,
)

@Serializable
data class SeedPastOrder(
    @SerialName("item_id") val itemId: String,
    val quantity: Int = 1,
    @SerialName("days_ago") val daysAgo: Long,
    val rating: Int? = null,
    /** The points the rating praised (its positive feedback tags). */
    val praised: List<String> = emptyList(),
    /** PAID: paid, not collected yet (a parcel: not shipped yet). */
    val stage: Stage = Stage.REDEEMED,
)

@Serializable
data class SeedStore(
    @SerialName("store_id") val storeId: String,
    val name: String,
    val branch: String? = null,
    val description: String? = null,
    val website: String? = null,
    val city: String,
    @SerialName("country_iso") val countryIso: String,
    val address: String,
    @SerialName("postal_code") val postalCode: String,
    val latitude: Double,
    val longitude: Double,
    @SerialName("time_zone") val timeZone: String,
    val currency: String,
    val items: List<SeedItem> = emptyList(),
    /** A hidden store's code. */
    @SerialName("unlock_code") val unlockCode: String? = null,
    /** The meals the store saved before the seed's orders, and how long it has been on the app. */
    @SerialName("meals_saved") val mealsSaved: Int = 0,
    @SerialName("months_on_app") val monthsOnApp: Int = 0,
)

@Serializable
data class SeedItem(
    @SerialName("item_id") val itemId: String,
    val name: String,
    val description: String? = null,
    val category: String? = null,
    /** Price and original value in minor units of the store's currency (two decimals). */
    val price: Int,
    val value: Int,
    val stock: Int,
    @SerialName("user_purchase_limit") val userPurchaseLimit: Int = 0,
    /** The pickup window, in minutes from the server's start. */
    @SerialName("pickup_start_min") val pickupStartMin: Long,
    @SerialName("pickup_end_min") val pickupEndMin: Long,
    /** When the offer was put up, in minutes before the server's start. */
    @SerialName("added_min_ago") val addedMinAgo: Long = 10_000,
    @SerialName("packaging_option") val packagingOption: String = "MUST_BRING_PACKAGING",
    @SerialName("diet_categories") val dietCategories: List<String> = emptyList(),
    /** A parcel's delivery time in days (e.g. "2-4"); parcels only. */
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
    /** A parcel's number of products, how much of a surprise it is (1 to 3) and its questions and answers; parcels only. */
    @SerialName("product_count") val productCount: Int? = null,
    @SerialName("surprise_level") val surpriseLevel: Int? = null,
    val faq: List<com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem>? = null,
    /** A flash sale (a SeltaRiaItem, bought until its pickup closes), listed only in the flash-sales bucket. */
    @SerialName("flash_sale") val flashSale: Boolean = false,
)

@Serializable
data class SeedVoucher(
    val code: String,
    val id: String,
    val name: String,
    @SerialName("short_description") val shortDescription: String? = null,
    val terms: String? = null,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("max_item_price") val maxItemPrice: Price? = null,
    /** How many bags the voucher pays for. */
    val uses: Int = 1,
    @SerialName("valid_days") val validDays: Long = 30,
    @SerialName("filter_type") val filterType: String = "NONE",
    @SerialName("store_ids") val storeIds: List<String> = emptyList(),
)
