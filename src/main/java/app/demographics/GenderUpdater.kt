/*
 * Sends the gender answer the same way as the other updaters: it builds a request for the current
 * user, sends it, and on success copies the value onto the current user. The file also holds the
 * factory function that maps the updaters' parameter names onto UserDemographicsUpdate's own
 * fields, leaving every field a caller omits as null.
 */
package app.demographics

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.requests.DietaryPreferences

class GenderUpdater(
    val viewModel: DemographicsViewModel,
    val updateValue: UserGender?,
) {
    suspend fun update() {
        val userRepository = viewModel.userRepository
        val userId = userRepository.currentUser().userId
        // Birth date and dietary fields are not passed, so the factory leaves them null in this
        // request.
        val updateRequest = UserDemographicsUpdate(
            id = userId,
            gender = updateValue,
            preferNotToSayGender = updateValue == null,
        )
        userRepository.updateDemographics(updateRequest).onSuccess {
            with(userRepository.currentUser()) {
                gender = updateValue
            }
        }
    }
}

/**
 * A survey answer as the demographics updaters name its fields: [id] is the user, each "prefer not to say" flag the
 * skip of that question ([UserDemographicsUpdate.skipGender] and the others).
 */
internal fun UserDemographicsUpdate(
    id: String?,
    gender: UserGender? = null,
    preferNotToSayGender: Boolean? = null,
    birthDate: String? = null,
    preferNotToSayBirthDate: Boolean? = null,
    dietaryPreferences: DietaryPreferences? = null,
    preferNotToSayDietaryPreferences: Boolean? = null,
) = UserDemographicsUpdate(
    userId = id, gender = gender, skipGender = preferNotToSayGender, dateOfBirth = birthDate,
    skipDateOfBirth = preferNotToSayBirthDate, foodPreferences = dietaryPreferences,
    skipFoodPreferences = preferNotToSayDietaryPreferences,
)
