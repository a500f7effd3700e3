/*
 * Suspending job that sends the given user data through the owner's API service.
 */
package app.continuations

import com.app.tgtg.model.remote.UserData

class UserDataSubmitJob(
    private val owner: UserRepository,
    private val userData: UserData,
) {
    suspend fun run() {
        owner.apiService.updateUser(userData)
    }
}
