/*
 * Receives Adyen's answer on whether Google Pay can be used for a payment method and acts on the
 * PaymentFragment. When Google Pay is available and a configuration is present, it builds the
 * component through the activity-based get extension, stores it on the fragment and launches the
 * Google Pay screen. Otherwise it hides the loading overlay and shows a card-not-supported error
 * dialog.
 */
package app.checkout

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import app.ui3.PaymentErrorDialog
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.GooglePayProvider
import androidx.activity.ComponentActivity
import com.app.tgtg.R
import utils.DimensionUtils

class GooglePayAvailabilityCallback(
    private val dialog: PaymentFragment,
) : ComponentAvailableCallback<GooglePayConfiguration> {

    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        config: GooglePayConfiguration?,
    ) {
        val googlePayConfiguration = config

        // start Google Pay if it is available and a configuration is present
        if (isAvailable && googlePayConfiguration != null) {
            // A failure while creating or launching the component is logged, and the toast shows
            // only while the fragment still has a context, because requireContext throws once it
            // is detached.
            try {
                // requireActivity returns a FragmentActivity, which is a ComponentActivity, so the
                // extension's cast holds.
                dialog.googlePayComponent = GooglePayComponent.PROVIDER.get(
                    (dialog.requireActivity() as ViewModelStoreOwner),
                    paymentMethod,
                    googlePayConfiguration,
                )

                // 1245 is the request code of the Google Pay result
                dialog.googlePayComponent!!.startGooglePayScreen(
                    dialog.requireActivity(),
                    1245,
                )
            } catch (e: Exception) {
                DimensionUtils.logError(null, e)
                if (dialog.context != null) {
                    Toast.makeText(dialog.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            val data = Bundle()
            data.putInt("title", R.string.payment_error_title_card_not_supported)
            data.putInt("message", R.string.payment_error_description_card_not_supported)
            dialog.loadingOverlay?.hide()
            PaymentErrorDialog().let { view ->
                view.arguments = data
                view.show(dialog.childFragmentManager, "error_view")
            }
        }
    }
}

/**
 * Google Pay's component for the activity [owner] (the callback types it as its ViewModelStoreOwner; an activity is
 * also the SavedStateRegistryOwner the provider keeps the component's state with).
 */
fun GooglePayProvider.get(owner: ViewModelStoreOwner, paymentMethod: PaymentMethod, configuration: GooglePayConfiguration): GooglePayComponent =
    get(owner as ComponentActivity, paymentMethod, configuration)
