/*
 * Full-screen dialog fragment that shows a payment error built from its arguments: a title and
 * message given as string resources or as literal text, plus an optional button label.
 * onCreateView inflates the layout and builds the binding, and onDestroyView clears it, so binding
 * can only be read between those two calls. On dismiss it tells a hosting AppSettingsActivityHost
 * and also dismisses a parent PaymentFragment.
 */
package app.ui3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.binding.StateViewBinding
import app.checkout.PaymentFragment
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import util.ViewUtils

class PaymentErrorDialog : DialogFragment() {

    var _binding: StateViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(NO_FLAGS, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.payment_error, container, false)
        // id follows each lookup so that the exception below names the first missing view. Each
        // lookup runs only if the one before it succeeded.
        var id = R.id.description
        val descriptionView = ViewUtils.findChildViewById(view, R.id.description) as TextView?
        if (descriptionView != null) {
            id = R.id.errorImage
            val errorImageView = ViewUtils.findChildViewById(view, R.id.errorImage) as LottieAnimationView?
            if (errorImageView != null) {
                id = R.id.guide50
                val guideline = ViewUtils.findChildViewById(view, R.id.guide50) as Guideline?
                if (guideline != null) {
                    id = R.id.okBtn
                    val okButton = ViewUtils.findChildViewById(view, R.id.okBtn) as Button?
                    if (okButton != null) {
                        id = R.id.title
                        val titleView = ViewUtils.findChildViewById(view, R.id.title) as TextView?
                        if (titleView != null) {
                            val newBinding = StateViewBinding(view as ConstraintLayout, descriptionView, errorImageView,
                                    guideline, okButton, titleView)
                            this._binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without okBtn reports
        // okBtn's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references so the fragment does not keep the destroyed view hierarchy.
        this._binding = null
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        val activity = getActivity()
        // Only an activity that implements AppSettingsActivityHost is notified; any other activity
        // gets no callback.
        if (activity is AppSettingsActivityHost) {
            activity.onPaymentErrorDismissed()
        }
        // An error shown over the payment sheet (Google Pay not supported) takes the sheet down with it.
        (parentFragment as? PaymentFragment)?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window!!
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            window.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        val window = dialog?.window
        // Throws if the fragment has no dialog, for example when it is shown embedded rather than
        // as a dialog.
        window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Uses get() only to test for presence, because the value is an int resource id read with
        // getInt. Without a title, the text is cleared.
        if (requireArguments().get("title") != null) {
            (binding.title as TextView).setText(requireActivity().getString(requireArguments().getInt("title")))
        } else {
            (binding.title as TextView).setText("")
        }
        // A message resource id takes precedence over literal message_text. With neither, the
        // layout's own text stays.
        if (requireArguments().get("message") != null) {
            (binding.listWrapper as TextView).setText(requireActivity().getString(requireArguments().getInt("message")))
        } else if (requireArguments().get("message_text") != null) {
            (binding.listWrapper as TextView).setText(requireArguments().getString("message_text"))
        }
        // Without button_text, the button keeps its label from the layout.
        if (requireArguments().get("button_text") != null) {
            (binding.okBtn as Button).setText(requireArguments().getInt("button_text"))
        }
        requireArguments().getBoolean("close_on_dismiss", false)
        (binding.okBtn as Button).setOnClickListener(ClickListeners(29, this))
    }
}
