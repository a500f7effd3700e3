/*
 * Sends the dietary preferences answer for the current user and, only after a successful call,
 * writes the same value to the current user's dietary field.
 */
package app.demographics

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

class DietaryUpdater(
    val viewModel: DemographicsViewModel,
    val updateValue: DietaryPreferences?,
) {
    suspend fun update() {
        val userRepository = viewModel.userRepository
        val userId = userRepository.currentUser().userId
        // Null means the user skipped the question: no preferences are sent and the skip flag is
        // true.
        val updateRequest = UserDemographicsUpdate(
            id = userId,
            dietaryPreferences = updateValue,
            preferNotToSayDietaryPreferences = updateValue == null,
        )
        userRepository.updateDemographics(updateRequest).onSuccess {
            with(userRepository.currentUser()) {
                dietary = updateValue
            }
        }
    }
}
