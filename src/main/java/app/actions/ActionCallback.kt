/*
 * A no-argument action that chooses its body by an integer kind; only kind 5 has a body, so any
 * other kind runs nothing.
 */
package app.actions

import android.view.View
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

/**
 * A no-argument callback shared by several screens; [kind] picks the body and [target] is what it works on.
 * Kind 5: the parcel order's payment status section has finished collapsing, so it leaves the layout.
 */
class ActionCallback(private val kind: Int, private val target: Any) : () -> Unit {

    override fun invoke() {
        // other kinds' callers are still in pending (app/ui2/SharedStatement.kt, deeplink/ActionHandler.kt)
        when (kind) {
            // Casting target means kind 5 with any other target throws ClassCastException; GONE,
            // unlike INVISIBLE, also frees the section's space.
            5 -> (target as ManufacturerOrderActivity).binding.secondSection.paymentStatusLayout.visibility = View.GONE
        }
    }
}
