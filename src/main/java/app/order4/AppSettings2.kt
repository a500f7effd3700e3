/*
 * Wraps three SharedPreferences files behind typed getters and setters for user data, per-user
 * flags, app-wide state and cached JSON payloads. The files are lateinit, so every member throws
 * until MainApplication assigns them. Per-user keys get their prefix from keyPrefix, which caches
 * the signed-in id from settings on first use. Some members instead use userPrefix or the raw
 * currentUserId, so while signed out one file's keys start with an empty prefix and the other's
 * with "null". Structured values are stored as kotlinx JSON strings and decoded on read, with a
 * default object when none is stored.
 */
package app.order4

import android.content.SharedPreferences
import androidx.core.content.edit
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.user.response.PushNotificationsSettings
import filtering.FilterSettings
import kotlinx.serialization.json.Json

/**
 * The app's preferences holder: MainApplication opens its three SharedPreferences files at start.
 * Keys of the signed-in user are prefixed with the user's id (see [keyPrefix]).
 */
object AppSettings2 {

    /** "TGTG.PREF": the user's data and choices. */
    lateinit var settings: SharedPreferences

    /** "TGTGp.PREF". */
    lateinit var secondarySettings: SharedPreferences

    /** "TGTGas.PREF": app-wide settings such as the current server. */
    lateinit var appsettings: SharedPreferences

    /** Cached id of the signed-in user; read from "currentUserId" in [settings] when null. */
    var currentUserId: String? = null

    /**
     * The same file as settings; most per-user strings and flags are read and written through
     * here.
     */
    fun preferences(): SharedPreferences = settings

    /**
     * Returns the signed-in id used as the key prefix. It loads the id from "currentUserId" only
     * while the cached field is null, so a changed stored id is seen only after currentUserId is
     * reassigned or reset to null. For example, id "42" gives "42_selectedLocation", and no id
     * gives "_selectedLocation".
     */
    fun keyPrefix(): String {
        if (currentUserId == null) {
            currentUserId = settings.getString("currentUserId", null)
        }
        return currentUserId.orEmpty()
    }

    /**
     * The !! holds because getString returns the given non-null default when the key is absent.
     */
    fun selectedLocation(): String =
        preferences().getString(keyPrefix() + "_selectedLocation", "No selected location")!!

    fun setSelectedLocation(locationName: String) {
        preferences().edit { putString(keyPrefix() + "_selectedLocation", locationName) }
    }

    /** The search radius in kilometres. */
    fun setSearchRadius(radiusKm: Double) {
        // Stored as a Float, so the value is rounded to float precision: 2.5 survives exactly, 0.1
        // does not.
        preferences().edit { putFloat(keyPrefix() + "_searchRadius", radiusKm.toFloat()) }
    }

    /** The server chosen in the server picker, applied at the next start; null clears it. */
    fun setPendingServer(server: Server?) {
        // putString with null removes the key, which is how null clears the pending server. The
        // value lives unprefixed in the app-wide file.
        appsettings.edit { putString("pendingServer", server?.toJson()) }
    }

    /** How often the parcel tab was opened; its explanation row shows on the first three visits. */
    fun getVisitCount(): Int = userPreferences.getInt(userPrefix + "_mnuVisitCount", 0)

    /**
     * Reads the current count and writes it plus one, so 2 becomes 3. edit applies the change in
     * memory at once and writes it to disk in the background.
     */
    fun addVisit() {
        userPreferences.edit { putInt(userPrefix + "_mnuVisitCount", getVisitCount() + 1) }
    }

    /** Whether the parcel tab's explanation was opened; it then shows no more. */
    fun isIntroDismissed(): Boolean = userPreferences.getBoolean(userPrefix + "_mnuIntroDismissed", false)

    fun setIntroDismissed() {
        userPreferences.edit { putBoolean(userPrefix + "_mnuIntroDismissed", true) }
    }

    /** Whether the main screen's active-order banner explained its order to the user; it then does no more. */
    fun hasSeenOrderBanner(): Boolean = userPreferences.getBoolean(userPrefix + "_orderBannerSeen", false)

    fun setOrderBannerSeen() {
        userPreferences.edit { putBoolean(userPrefix + "_orderBannerSeen", true) }
    }

    /** [setManufacturerRateableOrders] (the parcel tab's name for it). */
    fun saveRateableOrders(orders: ManufacturerRateableOrderList?) = setManufacturerRateableOrders(orders)

    /** The signed-in user's manufacturer orders still to rate; null removes them. */
    fun setManufacturerRateableOrders(orders: ManufacturerRateableOrderList?) {
        // Called only for its side effect of loading currentUserId into the cache, since the keys
        // below read the field directly.
        keyPrefix()
        usersettings.edit {
            // The key joins currentUserId as it stands: id "42" gives "42_mnuRatableOrders" and a
            // null id gives "null_mnuRatableOrders", matching userPrefix's signed-out form.
            if (orders == null) remove(currentUserId + "_mnuRatableOrders")
            else putString(currentUserId + "_mnuRatableOrders", orders.toJson())
        }
    }

    /** The user's data and choices, as [preferences]. */
    val sharedPreferences: SharedPreferences get() = settings
    /**
     * The function twin of the sharedPreferences property; both return settings.
     */
    fun sharedPreferences(): SharedPreferences = settings

    /** "TGTGp.PREF": per-user flags, keyed by the user's id ([userPrefix]). */
    val usersettings: SharedPreferences get() = secondarySettings

    /** As [usersettings]. */
    val userPreferences: SharedPreferences get() = secondarySettings

    /** The signed-in user's id as the key prefix of [usersettings] ("null" when signed out). */
    val userPrefix: String get() = keyPrefix().ifEmpty { "null" }

    /** [userPrefix], as the order screen names it. */
    val userKey: String get() = userPrefix

    /** Marks that the user's favourites changed, so the discover feed is reloaded once. */
    fun setFavoritesChanged(changed: Boolean) {
        // An unprefixed key in settings, so the flag applies to whichever user is signed in.
        settings.edit { putBoolean("hasFavoritesChanged", changed) }
    }

    /** Marks that the app's content changed (the favourites widget asked for a content refresh), so it is reloaded once. */
    fun setContentUpdated(updated: Boolean) {
        settings.edit { putBoolean("hasContentUpdated", updated) }
    }

    /** Hides the discover feed's "how it works" card for good (as if first seen long ago). */
    fun dismissHowDoesItWorkCard() {
        // The prefix is joined with no underscore, e.g. "42howDoesItWorkCardTimeStamp".
        settings.edit { putLong(keyPrefix() + "howDoesItWorkCardTimeStamp", 1L) }
    }

    /** Whether the friend-referral welcome dialog is still to be shown to the current user. */
    fun setShowReferralWelcome(show: Boolean) {
        // Unlike keyPrefix, this reads the cached currentUserId without loading it, so while the
        // field is null the key starts with "null".
        usersettings.edit { putBoolean(currentUserId + "_showReferralWelcome", show) }
    }

    /** The latitude of the user's search location; 0.0 while none is stored. */
    var lastLatitude: Double
        get() = Double.fromBits(settings.getLong(keyPrefix() + "_lastLatitude", 0L))
        set(value) = settings.edit { putLong(keyPrefix() + "_lastLatitude", value.toRawBits()) }

    /** The longitude of the user's search location; 0.0 while none is stored. */
    var lastLongitude: Double
        get() = Double.fromBits(settings.getLong(keyPrefix() + "_lastLongitude", 0L))
        set(value) = settings.edit { putLong(keyPrefix() + "_lastLongitude", value.toRawBits()) }

    /** When the dynamic-price card was first shown to the user (ms); 0 when never. */
    fun getDynamicPriceShownTime(): Long = userPreferences.getLong(userPrefix + "dpCardShownTimeStamp", 0L)

    /** Keeps [address], the delivery address the backend last accepted for the user's parcel order. */
    fun save(address: com.app.tgtg.model.remote.user.requests.UserAddress) {
        // Encoded to JSON with the model's serializer under "<prefix>_userAddress"; a later save
        // overwrites it.
        settings.edit { putString(keyPrefix() + "_userAddress", Json.encodeToString(com.app.tgtg.model.remote.user.requests.UserAddress.serializer(), address)) }
    }

    /** Keeps the filter sheet's [filterSettings] (whether the filters are in use) for the signed-in user. */
    fun save(filterSettings: FilterSettings) {
        // Only isEnabled is persisted, and load rebuilds FilterSettings from that value alone.
        settings.edit { putBoolean(keyPrefix() + "_filtersEnabled", filterSettings.isEnabled) }
    }

    /** The filter settings kept by [save]; enabled while none are. */
    fun load(): FilterSettings = FilterSettings(settings.getBoolean(keyPrefix() + "_filtersEnabled", true))

    /** The address of the user's search location, as the reverse lookup named it. */
    fun setAddress(address: String?) {
        // A null address removes the key, as putString with null does.
        settings.edit { putString(keyPrefix() + "_address", address) }
    }

    /** The name of the search location the user picked ("Your location" for the device's, "No selected location" when none). */
    fun selectedLocationName(): String = selectedLocation()

    /** [selectedLocationName] (the Browse map's name for it). */
    fun getLocationName(): String = selectedLocation()

    /** [selectedLocationName] (the Browse list's name for it). */
    fun locationLabel(): String = selectedLocation()

    /** The signed-in user's push notification settings as last fetched or saved; null removes them. */
    fun savePushNotificationsSettings(settings: PushNotificationsSettings?) {
        // The parameter named settings hides the property of the same name here, so the file is
        // reached through preferences().
        preferences().edit {
            if (settings == null) remove(keyPrefix() + "_pushNotificationsSettings")
            else putString(keyPrefix() + "_pushNotificationsSettings", Json.encodeToString(PushNotificationsSettings.serializer(), settings))
        }
    }

    /** The push notification settings stored by [savePushNotificationsSettings]; null while none are. */
    fun pushNotificationsSettings(): PushNotificationsSettings? =
        preferences().getString(keyPrefix() + "_pushNotificationsSettings", null)
            ?.let { Json.decodeFromString(PushNotificationsSettings.serializer(), it) }

    /** Marks that the user changed the newsletter subscription in the app. */
    fun setNewsletterUpdated(updated: Boolean) {
        preferences().edit { putBoolean(keyPrefix() + "_newsletterUpdated", updated) }
    }

    /**
     * What this device keeps of a card saved for biometric payment, under the signed-in user's
     * prefix: the card's stored secret (its entry, read by checkout.payment.BiometricsRepository),
     * its key alias and its settings. Each is removed when the card is deleted.
     */
    fun cardEntry(cardIdentifier: String): String? = settings.getString(keyPrefix() + "_cardEntry_" + cardIdentifier, null)

    /**
     * Keys take the form "<prefix>_cardEntry_<id>", "_cardAlias_" and "_cardSettings_". Each
     * removal is its own edit, and removing an absent key changes nothing.
     */
    fun removeCardEntry(cardIdentifier: String) {
        settings.edit { remove(keyPrefix() + "_cardEntry_" + cardIdentifier) }
    }

    fun removeCardAlias(cardIdentifier: String) {
        settings.edit { remove(keyPrefix() + "_cardAlias_" + cardIdentifier) }
    }

    fun removeCardSettings(cardIdentifier: String) {
        settings.edit { remove(keyPrefix() + "_cardSettings_" + cardIdentifier) }
    }

    /** Stores an app-wide [value] under [key] in [appsettings], e.g. "lastSeenServerMessageUrl". */
    fun set(key: String, value: String) {
        // The key is used as given with no user prefix, so the value is shared across users.
        appsettings.edit { putString(key, value) }
    }

    // The search location as the location picker and its actions name it.

    /** As [lastLatitude]. */
    val latitude: Double get() = lastLatitude

    /** As [lastLongitude]. */
    val longitude: Double get() = lastLongitude

    /** The kind of search location chosen, as [selectedLocation]: "Your location" or "Selected location". */
    var REGION_NAME: String
        get() = selectedLocation()
        set(value) = setSelectedLocation(value)

    /** As [lastLatitude]. */
    val REGION_LATITUDE: Double get() = lastLatitude

    /** As [lastLongitude]. */
    val REGION_LONGITUDE: Double get() = lastLongitude

    /** Stores the search location's coordinates. */
    fun saveGeoParams(latitude: Double, longitude: Double) {
        // Two separate edits, latitude first. getCurrentLocation treats the pair as unset only
        // while both read 0.0.
        lastLatitude = latitude
        lastLongitude = longitude
    }

    /** Records that this install has shown the onboarding (its pager calls it once shown). */
    fun trackScreen() {
        // Kept in the app-wide file, so signing out or switching users does not bring the
        // onboarding back.
        appsettings.edit { putBoolean("onboardingShown", true) }
    }

    /** Whether this install has shown the onboarding; until then the splash opens it over the login screen. */
    fun onboardingShown(): Boolean = appsettings.getBoolean("onboardingShown", false)

    /* The user's impact (bags, money and CO2e saved), as the Me page and its impact screens keep it between loads. */

    /** The stored impact of the signed-in user; an empty one until a load stored it. */
    fun userImpact(): UserImpactResponse =
        settings.getString(keyPrefix() + "_userImpact", null)?.let { Json.decodeFromString(UserImpactResponse.serializer(), it) }
            ?: UserImpactResponse()

    /** The stored impact, as the CO2e screen names [userImpact]. */
    fun getUserImpact(): UserImpactResponse = userImpact()

    /** The stored impact, as the Me page names [userImpact]. */
    fun cachedImpact(): UserImpactResponse = userImpact()

    /** Stores [impact] as the signed-in user's impact. */
    fun saveUserImpact(impact: UserImpactResponse) {
        // Overwrites the whole stored impact. userImpact returns an empty response until this has
        // run under the current prefix.
        settings.edit { putString(keyPrefix() + "_userImpact", Json.encodeToString(UserImpactResponse.serializer(), impact)) }
    }

    /** Stores the Me page's [impact]; none keeps the stored one. */
    fun saveImpact(impact: UserImpactResponse?) {
        // A null impact leaves the stored one untouched rather than clearing it.
        impact?.let(::saveUserImpact)
    }

    /** The signed-in user as stored at login ("currentUser"); an empty user when signed out. */
    fun currentUser(): UserData =
        settings.getString("currentUser", null)?.let { Json.decodeFromString(UserData.serializer(), it) } ?: UserData()

    /** The app settings the backend sent at the last start (its links: help desk, terms, partner sign-up, blog). */
    val rbs: com.app.tgtg.model.remote.AppSettings?
        get() = settings.getString("appSettings", null)?.let { com.app.tgtg.model.remote.AppSettings.fromJson(it) }

    /** The login the app holds: the signed-in user's id; null when signed out. */
    val loginResponse: String?
        get() = settings.getString("currentUserId", null)

    /** The payment left to complete outside the app (see [PendingPayment]); none when no payment waits. */
    fun pendingPayment(): PendingPayment =
        appsettings.getString("pendingPayment", null)?.let { Json.decodeFromString(PendingPayment.serializer(), it) } ?: PendingPayment()

    /** Stores [payment] as the payment to resume; null clears it. */
    fun updatePendingPayment(payment: PendingPayment?) {
        // App-wide and unprefixed, so there is one pending payment per install. null removes it,
        // after which pendingPayment returns an empty PendingPayment.
        appsettings.edit {
            if (payment == null) remove("pendingPayment")
            else putString("pendingPayment", Json.encodeToString(PendingPayment.serializer(), payment))
        }
    }

    /** Whether the flash-sale screen's tooltip was shown to the current user (stored once it is closed). */
    val isSeltaRiaTooltipShown: Boolean
        get() = usersettings.getBoolean(keyPrefix() + "isSeltaRiaTooltipShown", false)

    /** Whether the post-purchase phone explanation may still be shown to the current user ("not now" turns it off). */
    fun setPhoneExplanationEnabled(enabled: Boolean) {
        // As in setShowReferralWelcome, the key uses the cached currentUserId as it stands.
        usersettings.edit { putBoolean(currentUserId + "_phoneExplanationEnabled", enabled) }
    }

    /** Whether the post-purchase phone prompt may still be shown to the current user (off once skipped or a number is saved). */
    fun setShouldShowDrareFen(show: Boolean) {
        usersettings.edit { putBoolean(currentUserId + "_shouldShowDrareFen", show) }
    }
}
