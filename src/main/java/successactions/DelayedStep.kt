/*
 * A Runnable posted with a delay from the success screen; kind picks one of three UI steps. The
 * view check at the start turns a run after the view is destroyed into a no-op.
 */
package successactions

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The purchase-success screen's delayed steps, one body per [kind]: 0 shows the parcel variant's
 * "browse parcels" button once its confetti runs, 1 plays the screen's animation, 2 opens the phone
 * explanation (users shown parcels, with an email, who are asked neither for a phone nor about notifications).
 * Nothing runs once the screen's view is gone.
 */
class DelayedStep(private val fragment: PurchaseSuccessFragment, private val kind: Int) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        when (kind) {
            // Both bindings are nullable, so a screen without the parcel layout skips this step
            // quietly.
            0 -> fragment.manufacturerBinding?.btnBrowseParcels?.visibility = View.VISIBLE
            1 -> fragment.binding?.animation?.playAnimation()
            // The cast requires the screen to sit in PostPurchaseActivity; any other host throws.
            2 -> (fragment.requireActivity() as com.app.tgtg.activities.postpurchase.PostPurchaseActivity)
                .navController.navigate(R.id.toPhoneExplanationFragment)
        }
    }
}
