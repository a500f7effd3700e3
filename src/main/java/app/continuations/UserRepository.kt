/*
 * Caches the signed-in user and their settings in memory on top of shared preferences, and wraps
 * the user's backend calls. Reads go through currentUser, which decodes the "currentUser" JSON
 * again only when it differs from the last one seen, and attaches a settings source. userSettings
 * falls back from memory to preferences to an empty object. storeUser records the preference after
 * writing, so the next read skips decoding. Most calls return the backend's Result and store what
 * came back on success, while profile edits are made on the shared in-memory user and then sent by
 * syncUser.
 */
package app.continuations

import analytics.EventTrackingManager
import androidx.core.content.edit
import api.ApiService
import app.order4.AppSettings2
import app.order4.UserStorage
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

/**
 * The signed-in user, as stored in the "currentUser" preference at login, and the user's calls.
 * [unauthorizedEvents] carries the token store's logged-in flag: false once the session is gone.
 */
class UserRepository(
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    val unauthorizedEvents: UnauthorizedEvents,
    val userStorage: UserStorage,
    val tokenStore: app.order4.AuthRepository,
) {

    /** A flow of the logged-in flag; false means the backend no longer accepts the session. */
    class UnauthorizedEvents(val flow: Flow<Boolean>)

    /** The JSON that [UserStorage.user] was read from; a changed preference is read again. */
    private var storedUserJson: String? = null

    /**
     * The stored user; a new install or a signed-out app gets an empty user with no id. The same
     * object is returned until another user is stored, so screens edit it in place before a save.
     */
    fun currentUser(): UserData {
        // Read on every call, so a preference written by any code path is caught by the comparison
        // below.
        val json = AppSettings2.settings.getString("currentUser", null)
        // Decodes again when nothing is cached or the JSON differs from the last one seen. After
        // clearUserData, for example, both the preference and the cached user are gone, so this
        // runs with null and builds an empty UserData.
        if (userStorage.user == null || json != storedUserJson) {
            storedUserJson = json
            // A missing preference gives an empty UserData with a null userId; malformed JSON
            // makes decodeFromString throw a SerializationException.
            userStorage.user = json?.let { Json.decodeFromString(UserData.serializer(), it) } ?: UserData()
        }
        // The !! holds because the branch above sets a user whenever none was cached. The settings
        // source is set again on every read, so a freshly decoded user gets it too.
        return userStorage.user!!.also { it.settingsSource = ::userSettings }
    }

    /** The signed-in user, as [currentUser]. */
    fun getUser(): UserData = currentUser()

    /**
     * Renamed on the JVM because the default getter getUser() would clash with the getUser
     * function above; userData and settings are renamed for the same reason.
     */
    @get:JvmName("user")
    val user: UserData get() = currentUser()

    /** Forgets the signed-in user: the stored user, its id and its settings. */
    fun clearUserData() {
        // commit = true writes synchronously, so the keys are gone on disk before the in-memory
        // copies are dropped.
        AppSettings2.settings.edit(commit = true) {
            remove("currentUser")
            remove("currentUserId")
            remove("userSettingsJson")
        }
        AppSettings2.currentUserId = null
        // Dropping the cached user makes the next currentUser rebuild it from the now-missing
        // preference.
        userStorage.user = null
        userStorage.userSettings = null
    }

    /**
     * These aliases and the properties around them all return currentUser's one shared object, not
     * copies.
     */
    fun getUserData(): UserData = currentUser()

    fun getCurrentUser(): UserData = currentUser()

    @get:JvmName("userData")
    val userData: UserData get() = currentUser()

    val userInfo: UserData get() = currentUser()

    fun userInfo(): UserData = currentUser()

    /** The stored user, as the login polling and the profile read its flags and suggestions (getSettings is the app settings'). */
    @get:JvmName("settingsUser")
    val settings: UserData get() = currentUser()

    /**
     * Null for the empty user of a signed-out app.
     */
    fun userId(): String? = currentUser().userId

    /** The user that the profile screens edit in place; [syncUser] sends it. */
    fun pendingUpdate(): UserData = currentUser()

    /** The local store of the signed-in user. */
    val storage: UserStorage get() = userStorage

    /** The stored user settings (from the start call or [fetchUserSettings]). */
    fun userSettings(): UserSettings = (userStorage.userSettings
        ?: AppSettings2.settings.getString("userSettingsJson", null)
            ?.let { Json.decodeFromString(UserSettings.serializer(), it) }?.also { userStorage.userSettings = it }
        ?: UserSettings()).also { it.userSource = ::currentUser }

    fun getUserSettings(): UserSettings = userSettings()

    /** The stamps on the user's loyalty card (0 without a card). */
    fun stampCount(): Int = userSettings().mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    /** The stamps on the signed-in user's loyalty card (0 without a card). */
    fun loyaltyStamps(): Int = currentUser().mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    /** The price of the food item a full loyalty card gives. */
    fun loyaltyFoodItemPrice(): com.app.tgtg.model.remote.payment.Price? = userSettings().loyaltyFoodItemPrice

    /** The app settings stored at the last start (repository.AppStartRepository.fetchAppSettings). */
    fun appSettings(): AppSettings =
        AppSettings2.settings.getString("appSettings", null)?.let { AppSettings.fromJson(it) } ?: AppSettings()

    /**
     * Parsed from preferences on every read; no copy of the app settings is kept.
     */
    val config: AppSettings get() = appSettings()

    /** As [appSettings] (the checkout's name for it). */
    fun getAppSettings(): AppSettings = appSettings()

    /** The app settings, as the legal screen reads its links (terms, privacy) from them. */
    fun getSettings(): AppSettings = appSettings()

    /** Stores [user] as the signed-in user, on disk and in memory. */
    fun storeUser(user: UserData?) {
        userStorage.storeUser(user)
        // Remembering the preference as it now stands keeps currentUser from decoding it again on
        // its next read.
        storedUserJson = AppSettings2.settings.getString("currentUser", null)
    }

    fun storeUserSettings(settings: UserSettings?) = userStorage.storeUserSettings(settings)

    /** Reads the user from the backend and stores it. */
    @JvmName("refreshUser")
    suspend fun refreshUser(): Result<UserData> = apiService.getUser().onSuccess(::storeUser)

    /** Sends [user] to the backend and stores the backend's answer. */
    @JvmName("updateUser")
    suspend fun updateUser(user: UserData): Result<UserData> = apiService.updateUser(user).onSuccess(::storeUser)

    /** Keeps [user] locally first, so a failed call loses no edit, then sends it. */
    @JvmName("saveUser")
    suspend fun saveUser(user: UserData): Result<UserData> {
        storeUser(user)
        return updateUser(user)
    }

    /** Sends the edits made on [pendingUpdate]. */
    @JvmName("syncUser")
    suspend fun syncUser(): Result<UserData> = updateUser(pendingUpdate())

    suspend fun updateUserData(): Result<UserData> = syncUser()

    /**
     * Loads the signed-in user and settings from the start call. Without a session the stored user
     * is forgotten; unless [force], a stored user is kept without a call. True when a user is loaded.
     */
    @JvmName("loadUser")
    suspend fun loadUser(force: Boolean = false): Boolean {
        // This check comes before force is looked at, so with no tokens the user is forgotten and
        // no call is made even when forced.
        if (!tokenStore.isAuthenticated()) {
            clearUserData()
            return false
        }
        // A cached user with an id makes the call unnecessary; saveTokens passes force = true so
        // that a new login always reloads from the start call.
        if (!force && currentUser().userId != null) return true
        // A failed start call returns false and leaves the stored user and settings as they were.
        val startup = apiService.getStartup().getOrNull() ?: return false
        storeUser(startup.user)
        // Settings come from the start response when present, otherwise from a separate settings
        // call; when both are missing, null is passed on.
        storeUserSettings(startup.userSettings ?: fetchUserSettings().getOrNull())
        // The user is stored first either way, and the result is true only if that user carries an
        // id.
        return startup.user?.userId != null
    }

    /** After a login has saved the tokens: loads the new user; false when that fails. */
    suspend fun saveTokens(): Boolean = loadUser(force = true)

    /**
     * On success the settings are stored; a failure stores nothing and returns the failure.
     */
    @JvmName("fetchUserSettings")
    suspend fun fetchUserSettings(): Result<UserSettings> = apiService.getUserSettings().onSuccess(::storeUserSettings)

    /**
     * JvmName sets the JVM method name to fetchUserProfile while Kotlin callers use fetchMePage. A
     * successful page is saved asynchronously (edit without commit) under the key prefix plus
     * "_mePage", where getCachedMePage reads it back.
     */
    @JvmName("fetchUserProfile")
    suspend fun fetchMePage(): Result<MePageResponse> = apiService.getMePage().onSuccess { page ->
        AppSettings2.settings.edit { putString(AppSettings2.keyPrefix() + "_mePage", Json.encodeToString(MePageResponse.serializer(), page)) }
    }

    /** The Me page as last loaded ([fetchMePage]); an empty page until one was. */
    fun getCachedMePage(): MePageResponse =
        AppSettings2.settings.getString(AppSettings2.keyPrefix() + "_mePage", null)?.let { Json.decodeFromString(MePageResponse.serializer(), it) }
            ?: MePageResponse()

    /** The stamps on the user's loyalty card; -1 without a card. */
    fun getStampCount(): Int = getCachedMePage().mobileUserLoyaltyCard?.loyaltyStamps ?: -1

    /** What a full loyalty card is worth. */
    fun getLoyaltyPrice(): com.app.tgtg.model.remote.payment.Price? = getCachedMePage().loyaltyCardPrice

    /** The app settings stored at the last start, as the web view reads its links (the blog) from them. */
    fun remoteConfig(): AppSettings = appSettings()

    /**
     * Sends the current user's id, which is null for a signed-out app, and caches nothing.
     */
    @JvmName("fetchUserStats")
    suspend fun fetchMoneySaved(): Result<MoneySavedResponse> = apiService.getMoneySaved(currentUser().userId)

    suspend fun fetchDranoNia(): Result<DranoNiaResponse> = apiService.getDranoNia(currentUser().userId)

    @JvmName("fetchUserStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse> = apiService.getEmailStatus()

    /** Asks for a change of the user's email; the stored email changes once the new one is confirmed. */
    @JvmName("patchUser")
    suspend fun changeEmail(email: String): Result<ResponseBody> = apiService.requestEmailChange(EmailChangeRequest(email))

    @JvmName("fetchUserPreferences")
    suspend fun fetchPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        apiService.getPushNotificationSettings()

    /** Sends the user's edited push notification settings; the backend answers with the stored ones. */
    suspend fun savePushNotificationSettings(request: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse> =
        apiService.updatePushNotificationSettings(request)

    /** Subscribes the user to the newsletter, or unsubscribes, and stores the backend's answer. */
    suspend fun updateNewsletterSubscription(wantsNewsletter: Boolean): Result<UserData> {
        // The flag is set on the shared in-memory user before sending, so it stays set locally
        // even when syncUser fails; on success the backend's answer is stored.
        pendingUpdate().wantsNewsletter = wantsNewsletter
        return syncUser()
    }

    @JvmName("sendUserInfo")
    suspend fun updateDemographics(update: UserDemographicsUpdate): Result<ResponseBody> = apiService.updateDemographics(update)

    /**
     * Export and delete both send the current user's id together with the request.
     */
    @JvmName("requestUserInfo")
    suspend fun exportUser(request: ExportUserRequest): Result<ResponseBody> = apiService.exportUserData(currentUser().userId, request)

    suspend fun deleteUser(request: DeleteUserRequest): Result<ResponseBody> = apiService.deleteUser(currentUser().userId, request)

    /** The user's push-notification consent, stored on the user and sent to the backend; returns the backend's answer. */
    @JvmName("setEnabled")
    suspend fun updateConsent(enabled: Boolean): Result<UserData> {
        // Follows the same pattern as the newsletter flag: edit in place, then syncUser.
        pendingUpdate().wantsPushNotifications = enabled
        return syncUser()
    }

    /** What the discover feed needs of the signed-in user: its type, referral state and store referral link. */
    data class Profile(
        val userType: com.app.tgtg.model.remote.UserType,
        val mobileUserReferral: com.app.tgtg.model.remote.user.response.MobileUserReferral?,
        val storeReferralUrl: String?,
    )

    /**
     * The signed-in user's profile, from the stored user: the type and store referral link are read
     * from its stored JSON ("user_type", "store_referral_url"; a plain user when absent).
     */
    val profile: Profile
        get() {
            // Parse errors and non-object JSON give null, and so does a missing preference, so
            // every field below then reads as absent.
            val raw = AppSettings2.settings.getString("currentUser", null)?.let {
                runCatching { Json.parseToJsonElement(it) as? kotlinx.serialization.json.JsonObject }.getOrNull()
            }
            // Only string primitives count: numbers, booleans, JSON null and nested objects all
            // give null.
            fun field(name: String) = (raw?.get(name) as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
            // Matched on the exact enum name; for example, "USER" gives UserType.USER, and any
            // unknown or absent value also falls back to USER.
            val type = com.app.tgtg.model.remote.UserType.values().firstOrNull { it.name == field("user_type") }
                ?: com.app.tgtg.model.remote.UserType.USER
            // The referral comes from the decoded user, while the type and the link come from the
            // raw JSON.
            return Profile(type, currentUser().mobileUserReferral, field("store_referral_url"))
        }

    /** The "how it works" card shows until 14 days after the user first saw it. */
    fun isHowItWorksEnabled(): Boolean {
        // Reads 0 when the card was never seen.
        val firstSeen = AppSettings2.sharedPreferences.getLong(AppSettings2.keyPrefix() + "howDoesItWorkCardTimeStamp", 0L)
        // Shown while no time is stored or fewer than 14 days have passed; for example, a card
        // first seen 15 days ago gives 15 × 86,400,000 ms, which is not under 14 days, so the
        // result is false.
        return firstSeen <= 0L || System.currentTimeMillis() - firstSeen < java.util.concurrent.TimeUnit.DAYS.toMillis(14)
    }

    /** The job-application card shows to signed-in users until they dismiss it. */
    fun isJobApplicationEnabled(): Boolean =
        currentUser().userId != null && !AppSettings2.usersettings.getBoolean(AppSettings2.userPrefix + "jobApplicationCardDismissed", false)

    /** The signed-in user as the referral screen reads the user's address: its countryIso is the user's country. */
    fun userAddress(): UserData = currentUser()

    /** The session the launch screen routes on; see [session]. */
    class Session(val isValid: Boolean)

    /**
     * The current session: valid while login tokens are stored, the backend has not refused them,
     * and a signed-in user is stored.
     */
    fun session(): Session =
        Session(tokenStore.isAuthenticated() && tokenStore.loggedInFlow.value && currentUser().userId != null)

    /** The device's location helper (set by the app component), as the discover screen reaches it. */
    lateinit var locationManager: app.order4.LocationSettingsHelper

    /** The signed-in user, as the edit-data screen reads it through its session. */
    val loggedInUser: UserData get() = currentUser()

    /** Sends the signed-in user's verification (welcome) email again. */
    suspend fun resendVerificationEmail(): Result<ResponseBody> =
        apiService.resendWelcomeEmail(com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest(currentUser().userId!!))

    /** The signed-in user (the phone prompt reads its suggested country code from it). */
    fun getAccountNonNull(): UserData = currentUser()
}
