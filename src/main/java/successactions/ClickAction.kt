/*
 * A View click lambda whose kind names the button. All four known kinds do the same thing,
 * completing the current post-purchase step with false, and any other kind does nothing.
 */
package successactions

import android.view.View
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The buttons of the purchase-success screen, one body per [kind]: 0 the charity variant's button,
 * 1 the parcel variant's "browse parcels", 2 and 3 the standard screen's negative and positive
 * buttons. Each leaves the success screen for the flow's next step (its prompts, then the main screen).
 */
class ClickAction(private val fragment: PurchaseSuccessFragment, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0, 1, 2, 3 -> fragment.getPostPurchaseViewModel().completeStep(false)
        }
    }
}
