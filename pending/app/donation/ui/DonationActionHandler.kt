package app.donation.ui

import com.app.tgtg.activities.donations.DonationActivity
import app.checkout.EmbeddedCheckoutFragment

// What waits of DonationActionHandler (the rest is in src/main/java/app/donation/ui/DonationActionHandler.kt):
// the donate button's click (any kind other than 0) opens checkout for the loaded donation; it moves
// there with EmbeddedCheckoutFragment.
class DonationActionHandler(
    val activity: DonationActivity,
    val kind: Int,
) {
    fun handleClick() {
        if (kind != 0) {
            EmbeddedCheckoutFragment.newInstance(
                activity.viewModel.donation,
                "donation",
                "adyencheckout://donation.example",
                null
            ).show(
                activity.supportFragmentManager,
                "CHECKOUT"
            )
        }
    }
}
