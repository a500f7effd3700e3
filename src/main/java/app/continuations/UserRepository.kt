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

    /** The signed-in user, as [currentUser]. */
    fun getUserData(): UserData = currentUser()
}

