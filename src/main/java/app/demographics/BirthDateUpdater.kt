/*
 * Sends the birth date answer for the current user and, only if the repository call succeeds,
 * copies the same value onto the cached current user object.
 */
package app.demographics

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

class BirthDateUpdater(
    val viewModel: DemographicsViewModel,
    val updateValue: String?,
) {
    suspend fun update() {
        val userRepository = viewModel.userRepository
        val userId = userRepository.currentUser().userId
        val updateRequest = UserDemographicsUpdate(
            id = userId,
            preferNotToSayBirthDate = updateValue == null,
            birthDate = updateValue,
        )
        // A null value is copied too, which clears the cached birth date.
        userRepository.updateDemographics(updateRequest).onSuccess {
            userRepository.currentUser().apply {
                birthDate = updateValue
            }
        }
    }
}
