package app.privacy

import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel

class TrackingFlagUpdater(private val viewModel: EvriLioViewModel) {
    suspend fun update() {
        viewModel.run {
            // Reads the current tracking setting at call time and stores it through the
            // repository.
            repository.updateTrackingFlag(consentManager.isTrackingEnabled())
        }
    }
}

/** The update for this view model, as EvriLioViewModel.applyConsentState calls it. */
suspend fun EvriLioViewModel.TrackingFlagUpdater() = TrackingFlagUpdater(this).update()
