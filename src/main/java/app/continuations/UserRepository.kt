package app.continuations

import app.order4.AppSettings2
import com.app.tgtg.model.remote.UserData
import kotlinx.serialization.json.Json

/** The signed-in user, as stored in the "currentUser" preference at login. */
class UserRepository {

    /** The stored user; a new install or a signed-out app gets an empty user with no id. */
    fun currentUser(): UserData =
        AppSettings2.settings.getString("currentUser", null)?.let { Json.decodeFromString(UserData.serializer(), it) } ?: UserData()

    /** The signed-in user, as [currentUser]. */
    fun getUser(): UserData = currentUser()

    @get:JvmName("user")
    val user: UserData get() = currentUser()
}
