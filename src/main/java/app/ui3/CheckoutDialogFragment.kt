/*
 * A full-screen dialog fragment that shows a payment method's name and icon from its arguments,
 * with an OK button and, only when vouchers are enabled, a negative button and voucher info.
 * Arguments are read in onViewCreated, so the fragment must be created with an arguments Bundle
 * carrying the companion's keys.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PagerBinding
import app.ui.coroutines.VoucherOkClickAction
import com.app.tgtg.R
import logging.DebugLogger
import utils.loadImage
import views.setClickAction

class CheckoutDialogFragment : DialogFragment() {
    private lateinit var binding: PagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fake_door_with_voucher_popup, container, false)

        binding = PagerBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = dialog?.window
        // Fails if the fragment has no dialog window, as when it is used as an embedded fragment
        // rather than shown as a dialog.
        window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        val paymentName = requireArguments().getString(ARG_PAYMENT_NAME)
        val paymentIcon = requireArguments().getString(ARG_PAYMENT_ICON)
        // A missing voucher flag defaults to false, which takes the no-voucher branch below.
        val enabledVouchers = requireArguments().getBoolean(ARG_ENABLE_VOUCHERS, false)
        DebugLogger.log("NAme -> $paymentName")
        // The title resource is a format string; a missing name is inserted as the text null.
        binding.title.text = getString(R.string.ape_main_title).format(paymentName)
        val okBtn = binding.okBtn
        val negativeBtn = binding.negativeBtn

        // INVISIBLE keeps the hidden views' space in the layout, and the negative button is also
        // disabled so it cannot be tapped.
        if (!enabledVouchers) {
            binding.voucherInfo.visibility = View.INVISIBLE
            negativeBtn.visibility = View.INVISIBLE
            negativeBtn.isEnabled = false
            negativeBtn.isClickable = false
            okBtn.text = getString(R.string.ape_ok_btn_no_voucher)
        }

        loadImage(paymentIcon, binding.paymentIcon)
        okBtn.setClickAction(VoucherOkClickAction(this, enabledVouchers, 6))
        negativeBtn.setClickAction() {
            dismiss()
        }
    }


    companion object {
        private const val ARG_PAYMENT_ICON = "paymentMethodIcon"
        private const val ARG_PAYMENT_NAME = "paymentMethodName"
        private const val ARG_ENABLE_VOUCHERS = "enableVouchers"
    }
}
