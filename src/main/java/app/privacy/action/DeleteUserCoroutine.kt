/*
 * Deletes the user's account. It gathers an installation id and, when allowed, the advertising id,
 * then sends both in a delete request through the view model's repository. The result goes to the
 * view model's success or error holder, and on success the user session is cleared before the
 * success value is posted.
 */
package app.privacy.action

import android.content.Context
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import uievents.ValueHolder
import vd.AdvertisingIdFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserCoroutine(
    private val context: Context,
    private val viewModel: PrivacyActionViewModel,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // The id is fetched on the IO dispatcher, so the call does not run on the caller's thread.
        val installationId = withContext(Dispatchers.IO) {
            AdvertisingIdFetcher.getOrCreate()
        }

        // The advertising id is only sent when ad tracking is not limited
        val advertisingId = try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!advertisingIdInfo.isLimitAdTrackingEnabled)
                advertisingIdInfo.id
            else
                null
        } catch (e: Exception) {
            // Any failure to read the advertising id leaves it null, and the delete request is
            // still sent.
            null
        }

        val request = DeleteUserRequest(advertisingId, installationId)

        viewModel.userRepository.deleteUser(request)
            .onSuccess { resp ->
                viewModel.userSession.clear()
                viewModel.deleteUserSuccess.value.postValue(ValueHolder(resp))
            }.onFailure { t ->
                viewModel.deleteUserError.value.postValue(ValueHolder(t))
            }
    }
}
