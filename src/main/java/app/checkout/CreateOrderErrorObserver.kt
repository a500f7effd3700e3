/*
 * Turns a failed order creation into an error dialog. The CreateOrderState picks title and message
 * string resources, which go to PaymentErrorDialog as Bundle arguments under "title", "message"
 * and, in one case, "button_text". The loading overlay is hidden first, and once the dialog is
 * shown the fragment moves back to step 1.
 */
package app.checkout

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui3.PaymentErrorDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState

class CreateOrderErrorObserver(
    private val fragment: CheckoutFragment,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val createOrderState = value as CreateOrderState

        fragment.loadingOverlay?.hide()

        val data = Bundle()
        when (createOrderState) {
            CreateOrderState.USER_BLOCKED -> {
                data.putInt("title", R.string.reservation_error_title_user_blocked)
                data.putInt("message", R.string.reservation_error_description_user_blocked)
            }
            CreateOrderState.SALE_CLOSED -> {
                data.putInt("title", R.string.reservation_error_title_sale_closed)
                data.putInt("message", R.string.reservation_error_description_sale_closed)
                // Only a closed sale supplies button_text; every other state leaves that key out
                // of the Bundle.
                data.putInt("button_text", R.string.reservation_error_btn_sale_closed)
            }
            CreateOrderState.SOLD_OUT -> {
                data.putInt("title", R.string.reservation_error_title_sold_out)
                data.putInt("message", R.string.reservation_error_description_sold_out)
            }
            CreateOrderState.OVER_USER_WINDOW_LIMIT -> {
                data.putInt("title", R.string.reservation_error_title_over_user_limit)
                data.putInt("message", R.string.reservation_error_description_over_user_limit)
            }
            CreateOrderState.INSUFFICIENT_STOCK -> {
                data.putInt("title", R.string.reservation_error_title_insufficient_stock)
                data.putInt("message", R.string.reservation_error_description_insufficient_stock)
            }
            else -> {
                // Any state not listed above gets the unknown-state texts.
                data.putInt("title", R.string.reservation_error_title_unknown_state)
                data.putInt("message", R.string.reservation_error_description_unknown_state)
            }
        }

        PaymentErrorDialog().let { view ->
            view.arguments = data
            // Shown through the fragment's childFragmentManager under the tag "error_view".
            view.show(fragment.childFragmentManager, "error_view")
        }

        fragment.transitionToStep(1)
    }
}
