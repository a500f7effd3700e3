package app.continuations

import analytics.EventTrackingManager
import androidx.core.content.edit
import api.ApiService
import app.order4.AppSettings2
import com.app.tgtg.model.remote.UserData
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
) {

    /** A flow of the logged-in flag; false means the backend no longer accepts the session. */
    class UnauthorizedEvents(val flow: Flow<Boolean>)

    /** The stored user; a new install or a signed-out app gets an empty user with no id. */
    fun currentUser(): UserData =
        AppSettings2.settings.getString("currentUser", null)?.let { Json.decodeFromString(UserData.serializer(), it) } ?: UserData()

    /** The signed-in user, as [currentUser]. */
    fun getUser(): UserData = currentUser()

    @get:JvmName("user")
    val user: UserData get() = currentUser()

    /** Forgets the signed-in user: the stored user and its id. */
    fun clearUserData() {
        AppSettings2.settings.edit(commit = true) {
            remove("currentUser")
            remove("currentUserId")
        }
        AppSettings2.currentUserId = null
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
            val raw = AppSettings2.settings.getString("currentUser", null)?.let {
                runCatching { Json.parseToJsonElement(it) as? kotlinx.serialization.json.JsonObject }.getOrNull()
            }
            fun field(name: String) = (raw?.get(name) as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
            val type = com.app.tgtg.model.remote.UserType.values().firstOrNull { it.name == field("user_type") }
                ?: com.app.tgtg.model.remote.UserType.USER
            return Profile(type, currentUser().mobileUserReferral, field("store_referral_url"))
        }

    /** The "how it works" card shows until 14 days after the user first saw it. */
    fun isHowItWorksEnabled(): Boolean {
        val firstSeen = AppSettings2.sharedPreferences.getLong(AppSettings2.keyPrefix() + "howDoesItWorkCardTimeStamp", 0L)
        return firstSeen <= 0L || System.currentTimeMillis() - firstSeen < java.util.concurrent.TimeUnit.DAYS.toMillis(14)
    }

    /** The job-application card shows to signed-in users until they dismiss it. */
    fun isJobApplicationEnabled(): Boolean =
        currentUser().userId != null && !AppSettings2.usersettings.getBoolean(AppSettings2.userPrefix + "jobApplicationCardDismissed", false)
}
