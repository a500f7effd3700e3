/*
 * Calling an instance sends its demographics update through the repository's ApiService and
 * suspends until the call returns. The call's result is not kept.
 */
package app.continuations

import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

class UpdateDemographicsAction(
	private val userRepository: UserRepository,
	private val update: UserDemographicsUpdate
) {
	suspend operator fun invoke() {
		userRepository.apiService.updateDemographics(update)
	}
}
