/*
 * Sends the activity's message flow to a DonationStateCollector, created once per observe call.
 */
package app.donation.ui

import ck.collectFlow
import com.app.tgtg.activities.donations.DonationActivity

class DonationStateObserver(
    val activity: DonationActivity
) {
    suspend fun observe() {
        collectFlow(activity.messageFlow, DonationStateCollector(activity)::collect)
    }
}
