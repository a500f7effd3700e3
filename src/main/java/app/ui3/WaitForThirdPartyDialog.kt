/*
 * Full-screen dialog that cannot be cancelled, shown while a payment is completed with a
 * third-party provider. onCreateView checks that all eight required children exist and wraps them
 * in a MultiLayoutBinding. The arguments drive the content: an optional logo, an optional provider
 * name formatted into the middle description, and an optional provider type with an Adyen Action
 * and a Satispay payload, which enables the check-status button. The cancel button gets a click
 * action that carries the order id.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.discover.DispatchLambda as ClickActionLambda
import base.BaseDialogFragment
import app.binding.MultiLayoutBinding
import callbacks.ProviderActionLambda
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import qe.setSafeOnClickListener as setOnSafeClickListener
import analytics.EventTrackingManager
import util.ViewUtils

class WaitForThirdPartyDialog : BaseDialogFragment(1) {

    var _binding: MultiLayoutBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Must be injected before eventTrackingManager is read; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentPresenter: EventTrackingManager

    /** The analytics tracker ([paymentPresenter], as solbenia.DelegatingFunction names it). */
    val eventTrackingManager: EventTrackingManager get() = paymentPresenter

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style applies before the dialog is built.
        setStyle(NO_FLAGS, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
        // id follows each lookup so the exception names the first missing child. Lookups stop at
        // the first null.
        var id = R.id.btnCancel
        val btnCancel = ViewUtils.findChildViewById(view, R.id.btnCancel) as Button?
        if (btnCancel != null) {
            id = R.id.btnCheckPaymentStatus
            val btnCheckPaymentStatus = ViewUtils.findChildViewById(view, R.id.btnCheckPaymentStatus) as Button?
            if (btnCheckPaymentStatus != null) {
                id = R.id.description_middle
                val descriptionMiddle = ViewUtils.findChildViewById(view, R.id.description_middle) as TextView?
                if (descriptionMiddle != null) {
                    id = R.id.description_top
                    val descriptionTop = ViewUtils.findChildViewById(view, R.id.description_top) as TextView?
                    if (descriptionTop != null) {
                        id = R.id.paymentLogo
                        val paymentLogo = ViewUtils.findChildViewById(view, R.id.paymentLogo) as ImageView?
                        if (paymentLogo != null) {
                            id = R.id.title
                            val title = ViewUtils.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                id = R.id.topGuideLine
                                val topGuideLine = ViewUtils.findChildViewById(view, R.id.topGuideLine) as Guideline?
                                if (topGuideLine != null) {
                                    id = R.id.tvHeader
                                    val tvHeader = ViewUtils.findChildViewById(view, R.id.tvHeader) as TextView?
                                    if (tvHeader != null) {
                                        val newBinding = MultiLayoutBinding(view as ConstraintLayout, btnCancel,
                                                btnCheckPaymentStatus, descriptionMiddle, descriptionTop, paymentLogo, title,
                                                topGuideLine, tvHeader, 9)
                                        this._binding = newBinding
                                        return newBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing. For example, a layout without tvHeader reports
        // tvHeader's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window!!
            // -1 is MATCH_PARENT, which stretches the window to full screen.
            window.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        // If there is no dialog or no window, the animation is skipped instead of throwing.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.waiting_third_party_popup_animation)
            }
        }
        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false)
        // The presence of the key decides visibility. Without logo, the image is hidden; 4 is
        // View.INVISIBLE, so the image keeps its space. The credit-card fallback applies only when
        // the key exists but does not hold an int.
        if (requireArguments().containsKey("logo")) {
            (binding.paymentLogo as ImageView).setImageResource(requireArguments().getInt("logo", R.drawable.system_icon_credit_card_neutral_80))
        } else {
            (binding.paymentLogo as ImageView).setVisibility(4)
        }
        if (requireArguments().containsKey("name")) {
            val string = requireContext().getString(requireArguments().getInt("name"))
            val string2 = requireContext().getString(R.string.waiting_third_party_description_middle)
            // The middle description resource is a format pattern, and the provider name fills its
            // placeholder. For example, the pattern "Open %s" with the name "X" gives "Open X".
            val formatted = String.format(string2, *arrayOf<Any>(string))
            (binding.descriptionMiddle as TextView).setText(formatted)
        } else {
            (binding.descriptionMiddle as TextView).setVisibility(4)
        }
        val arguments = getArguments()
        // The check-status button is set up only when providerType is present. Its value must be a
        // PaymentProvider, or the cast throws. action and payload may each be absent and are then
        // passed as null.
        val hasProvider = arguments != null && arguments.containsKey("providerType")
        if (hasProvider) {
            val arguments2 = getArguments()
            val serializable = arguments2?.getSerializable("providerType")
            val paymentProvider = serializable as PaymentProvider
            val arguments3 = getArguments()
            val action = arguments3?.getParcelable<Action>("action")
            val arguments4 = getArguments()
            val satispayPayload = arguments4?.getParcelable<SatispayPayload>("payload")
            setupProviderActions(paymentProvider, action, satispayPayload)
        }
        // orderId may be null; it is passed unchanged to the cancel action.
        val string = requireArguments().getString("orderId")
        (binding.btnCancel as Button).setOnSafeClickListener(ClickActionLambda(this, 22, string))
    }

    /**
     * Shows and enables the check-status button and wires it to a provider action built from the
     * given provider, action and payload. When _binding is null, the safe calls make this do
     * nothing.
     */
    fun setupProviderActions(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        (_binding?.btnCheckPaymentStatus as Button?)?.setVisibility(0)
        (_binding?.btnCheckPaymentStatus as Button?)?.setEnabled(true)
        (_binding?.btnCheckPaymentStatus as Button?)?.setOnSafeClickListener(ProviderActionLambda(this, provider, action, payload, 8))
    }
}
