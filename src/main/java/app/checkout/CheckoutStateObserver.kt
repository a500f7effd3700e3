/*
 * Reacts to checkout LiveData values for a CheckoutFragment. The constructor's kind picks which
 * stream an instance handles: 0 accepted payment type icons, 1 removal of an adapter row, 2
 * payment method loading state, 3 order abort result, 4 and 5 boolean checks, and any other kind a
 * Throwable. Each value is cast to the type its kind expects, so an instance observing the wrong
 * stream fails with a ClassCastException. Handlers write into the fragment's binding, adapter,
 * dialogs and view model, and binding!! throws if the fragment's binding is null.
 */
package app.checkout

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.ui3.AcceptedPaymentTypeView
import app.ui3.AlertDialogBuilder
import app.ui3.CheckoutProgressDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import utils.DimensionUtils
import java.util.concurrent.CancellationException

class CheckoutStateObserver(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : Observer<Any> {

    /**
     * Kind 4 chooses how checkout goes on after the check: a pending manufacture step shows a
     * progress dialog, true starts embedded payment and false shows the payment options. Every
     * other kind reacts only to true, with an error dialog whose OK runs NavigateToDiscoverAction
     * kind 3.
     */
    private fun handleCheckResult(result: Boolean) {
        when (kind) {
            4 -> when {
                fragment.viewModel.shouldShowManufactureDialog() -> {
                    // The progressDialog check keeps repeated emissions from stacking a second
                    // dialog while one is up; nothing is shown if the fragment has no activity.
                    if (fragment.progressDialog == null) {
                        fragment.activity?.let {
                            fragment.progressDialog = CheckoutProgressDialog(fragment).also { dialog ->
                                dialog.show(it.supportFragmentManager, "Manufacture")
                            }
                        }
                    }
                }
                // With no selection the first available method is used; a null or empty list
                // throws here and ends in the catch below, as does any failure from
                // startEmbeddedPayment.
                result -> try {
                    // Fall back to the first available method when none was selected
                    val paymentMethod = fragment.viewModel.selectedPaymentMethod
                        ?: fragment.viewModel.getAvailablePaymentMethods()!![0]

                    // Stamped before payment starts; the false branch stamps it too, so both paths
                    // record the time.
                    fragment.orderCreatedAt = System.currentTimeMillis()

                    // Stores the fallback as the selection, so the view model holds the same
                    // method the embedded payment starts with.
                    fragment.viewModel.selectPaymentMethod(paymentMethod)

                    fragment.startEmbeddedPayment(paymentMethod)
                } catch (e: Exception) {
                    // Any failure is reported as a debug event, then the overlay is hidden and
                    // checkout reset before the toast tells the user.
                    fragment.viewModel.trackEvent(
                        AnalyticsEvent.DEBUG_PAYMENT_FAILED,
                        mapOf(AnalyticsParam.EXCEPTION to e),
                    )

                    fragment.loadingOverlay?.hide()
                    fragment.resetCheckout(false)
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.payment_methods_toast_unknown_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                else -> {
                    fragment.loadingOverlay?.hide()
                    fragment.orderCreatedAt = System.currentTimeMillis()
                    fragment.showPaymentOptions()
                }
            }
            else -> if (result) {
                AlertDialogBuilder(fragment.requireActivity())
                    .setMessage(R.string.generic_err_undefined_error)
                    .setPositiveButton(android.R.string.ok)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setView(fragment.requireView())
                    .setPositiveAction(NavigateToDiscoverAction(fragment, 3))
                    .show()
            }
        }
    }

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val items = value as List<PaymentMethods>

                // Clearing first means each emission rebuilds the row instead of appending to
                // earlier icons.
                fragment.binding!!.llPaymentMethods.removeAllViews()
                fragment.binding!!.llPaymentMethods.visibility = View.VISIBLE

                // Fake door methods get their own icon view; the other types are shown once per icon
                val distinctPaymentTypes = items.mapNotNull {
                    // Each fake door method adds its own view at once, built from its first small
                    // icon URL, and yields null so mapNotNull leaves it out of the set.
                    if (it.paymentType == PaymentType.FAKE_DOOR) {
                        AcceptedPaymentTypeView(fragment.requireActivity(), it.icons?.smallIcons?.get(0)?.url).also { view ->
                            fragment.binding!!.llPaymentMethods.addView(view)
                        }
                        null
                    } else {
                        // Other methods reduce to their type's icon resource, and the HashSet
                        // keeps one per icon: three card methods sharing an icon give one view.
                        // HashSet order is unspecified, so these views follow the fake door views
                        // in no fixed order.
                        it.paymentType!!.iconResId
                    }
                }.toHashSet()

                distinctPaymentTypes.forEach { iconResId ->
                    fragment.binding!!.llPaymentMethods.addView(AcceptedPaymentTypeView(fragment.requireActivity(), iconResId))
                }

                // With more than three child views, fake door views included, a global layout
                // listener receives the row, the fragment, the icon set and kind 0.
                if (fragment.binding!!.llPaymentMethods.childCount > 3) {
                    fragment.binding!!.llPaymentMethods.let { llPaymentMethods ->
                        llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutCallbackListener(
                                llPaymentMethods,
                                fragment,
                                distinctPaymentTypes,
                                0,
                            ),
                        )
                    }
                }
            }
            1 -> {
                // First chooses between removing a row and showing an error toast; second is the
                // adapter position to remove.
                value as Pair<Boolean, Int>

                if (value.first) {
                    TransitionManager.beginDelayedTransition(fragment.binding!!.overlay, null)
                    (fragment.adapter)?.run {
                        val positionToRemove = value.second

                        // Only position 0 is special: if the next row has item type 1, both rows
                        // go, index 1 removed first so index 0 still names the original first row.
                        // For example, removing 0 from [A, B(type 1), C] leaves [C] and notifies
                        // positions 0 and 1.
                        if (positionToRemove < 1) {
                            if (items[positionToRemove + 1].itemType == 1) {
                                items.removeAt(1)
                                items.removeAt(0)

                                notifyItemRangeRemoved(0, 2)
                            } else {
                                items.removeAt(positionToRemove)
                                notifyItemRemoved(positionToRemove)
                            }
                        } else {
                            // Any other position removes just that row.
                            items.removeAt(positionToRemove)
                            notifyItemRemoved(positionToRemove)
                        }
                    }
                    TransitionManager.endTransitions(fragment.binding!!.overlay)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.payment_methods_toast_unknown_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            // SUCCESS builds the payment options; the three failure states each show a dialog
            // whose OK leaves for Discover, with action kinds 1, 2 and 0. Other states are
            // ignored.
            2 -> when (value as PaymentMethodsState) {
                PaymentMethodsState.SUCCESS -> fragment.setupPaymentOptions()
                PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                    AlertDialogBuilder(fragment.requireActivity())
                        .setMessage(R.string.checkout_payment_method_no_available_methods)
                        .setPositiveButton(android.R.string.ok)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setView(fragment.requireView())
                        .setPositiveAction(NavigateToDiscoverAction(fragment, 1))
                        .show()
                }
                PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                    AlertDialogBuilder(fragment.requireActivity())
                        .setMessage(R.string.checkout_payment_method_user_country_not_supported)
                        .setPositiveButton(android.R.string.ok)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setView(fragment.requireView())
                        .setPositiveAction(NavigateToDiscoverAction(fragment, 2))
                        .show()
                }
                PaymentMethodsState.UNKNOWN -> {
                    AlertDialogBuilder(fragment.requireActivity())
                        .setMessage(R.string.generic_err_undefined_error)
                        .setPositiveButton(android.R.string.ok)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setView(fragment.requireView())
                        .setPositiveAction(NavigateToDiscoverAction(fragment, 0))
                        .show()
                }
                else -> {
                }
            }
            3 -> {
                val abortState = value as AbortState

                fragment.loadingOverlay?.hide()
                // Releasing the order forgot the chosen method (EmbeddedCheckoutViewModel.reset): chosen again as at the first show.
                fragment.setupPaymentOptions()

                // Messages appear only when the abort followed a sheet dismissal; the flag is
                // cleared afterwards, so one dismissal gives at most one message, and other aborts
                // only rebuild the options.
                if (fragment.isSheetDismissed) {
                    when (abortState) {
                        AbortState.SUCCESS -> fragment.showOrderCanceledDialog()
                        AbortState.ALREADY_ABORTED -> {
                            fragment.showErrorMessage(R.string.cancel_order_error_already_cancelled)
                        }
                        AbortState.CANNOT_ABORT_PAID_ORDER -> {
                            fragment.showErrorMessage(R.string.cancel_order_error_deadline_exceeded)
                        }
                        else -> {
                        }
                    }
                    fragment.isSheetDismissed = false
                }
            }
            // Kinds 4 and 5 share the boolean handler, which branches on kind again.
            4 -> handleCheckResult(value as Boolean)
            5 -> handleCheckResult(value as Boolean)
            else -> {
                val e = value as Throwable
                // CancellationException, which kotlinx coroutine cancellation extends, is skipped,
                // so cancelled work resets nothing and shows no error.
                if (e !is CancellationException) {
                    fragment.loadingOverlay?.hide()

                    // skipCheckoutReset works once: when set, this error leaves checkout as it is,
                    // and clearing it right after means the next error resets again.
                    if (!fragment.viewModel.skipCheckoutReset) {
                        fragment.resetCheckout(false)
                    }

                    fragment.viewModel.skipCheckoutReset = false

                    // Goes back to step 1 before the error is shown.
                    fragment.transitionToStep(1)

                    DimensionUtils.showError(fragment.requireContext(), e)
                }
            }
        }
    }
}
