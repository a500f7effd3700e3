/*
 * Sends the other dietary preference and further comment answers for the current user as one
 * demographics update; each null answer goes out with its prefer-not-to-say flag set.
 */
package app.demographics

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

class OtherDietaryPreferencesUpdater(
    private val viewModel: DemographicsViewModel,
    private val preference: String?,
    private val furtherComment: String?,
) {

    suspend fun update() {
        val userRepository = viewModel.userRepository
        val userId = userRepository.currentUser().userId
        val updateRequest = UserDemographicsUpdate(
            id = userId,
            preferNotToSayOtherDietaryPreference = preference == null,
            preferNotToSayFurtherComment = furtherComment == null,
            otherDietaryPreference = preference,
            furtherComment = furtherComment,
        )
        // The result is ignored; nothing is copied back onto the current user.
        userRepository.updateDemographics(updateRequest)
    }
}
