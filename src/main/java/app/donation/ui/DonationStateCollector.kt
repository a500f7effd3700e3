/*
 * Applies each BottomInsets value to the donation screen: the top inset pads the back button
 * container and the end title, and the bottom inset goes to the positive button.
 */
package app.donation.ui

import ap.setBottomInset
import com.app.tgtg.activities.donations.DonationActivity
import app.ui.BottomInsets
import androidx.core.view.updatePadding as updateSpacing

class DonationStateCollector(
    val activity: DonationActivity
) {
    suspend fun collect(state: BottomInsets) {
        with(activity.binding) {
            ibBackContainer.updateSpacing(top = state.top)
            titleEnd.updateSpacing(top = state.top)
            btnPositive.setBottomInset(state.bottom)
        }
    }
}
