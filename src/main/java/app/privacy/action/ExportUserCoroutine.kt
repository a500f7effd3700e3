/*
 * Requests an export of the user's data to a given email. It builds an export request from that
 * email, an installation id and, when allowed, the advertising id, then posts the repository's
 * result to the view model's export success or error holder. Unlike account deletion, a successful
 * export leaves the user session untouched.
 */
package app.privacy.action

import android.content.Context
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import uievents.ValueHolder
import vd.AdvertisingIdFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportUserCoroutine(
    private val context: Context,
    private val email: String,
    private val viewModel: PrivacyActionViewModel,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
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
            // Errors while reading the advertising id are swallowed, and the export request goes
            // out with a null advertising id.
            null
        }

        val request = ExportUserRequest(email, advertisingId, installationId)

        viewModel.userRepository.exportUser(request)
            .onSuccess { resp ->
                viewModel.exportUserSuccess.value.postValue(ValueHolder(resp))
            }.onFailure { t ->
                viewModel.exportUserError.value.postValue(ValueHolder(t))
            }
    }
}
