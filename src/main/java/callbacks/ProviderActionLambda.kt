/*
 * Serves as a click listener that forwards a payment's provider, action and payload to the hosting
 * activity when a wait dialog's button is pressed.
 */
package callbacks

import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui3.PaymentHandler
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider

/**
 * The click of a payment-wait dialog's button, one per [kind]: 8 "Check payment status" (app.ui3.WaitForThirdPartyDialog)
 * hands the payment's [provider], [action] and [payload] to the screen's payment sheet through its activity
 * ([PaymentHandler]).
 */
class ProviderActionLambda(
    private val dialog: DialogFragment,
    private val provider: PaymentProvider,
    private val action: Action?,
    private val payload: SatispayPayload?,
    private val kind: Int,
) : (View) -> Unit {

    /**
     * Nothing happens when the dialog has no activity or its activity is not a PaymentHandler; the
     * click does the same for every [kind].
     */
    override fun invoke(view: View) {
        (dialog.activity as? PaymentHandler)?.handlePayment(provider, action, payload)
    }
}
