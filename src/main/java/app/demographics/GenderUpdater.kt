package app.demographics

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender

/**
 * Sends the gender choice for the current user; a null gender sets the "prefer not to say" flag
 * instead.
 */
class GenderUpdater(
    val viewModel: DemographicsViewModel,
    val updateValue: UserGender?,
) {
    suspend fun update() {
        val userRepository = viewModel.userRepository
        val userId = userRepository.currentUser().userId
        val updateRequest = UserDemographicsUpdate(
            userId = userId,
            gender = updateValue,
            skipGender = updateValue == null,
        )
        // Only a successful response updates the cached user, keeping it in step with what the
        // server stored.
        userRepository.updateDemographics(updateRequest).onSuccess {
            with(userRepository.currentUser()) {
                gender = updateValue
            }
        }
    }
}
