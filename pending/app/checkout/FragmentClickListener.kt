/*
 * Handles a click by first running the base handler, then branching on clickAction: 0 and 1
 * refresh the checkout fragment's payment state, and any other value disables the overview's
 * confirm button and dismisses the overview with confirmation.
 */
package app.checkout

import android.view.View
import androidx.fragment.app.Fragment
import app.ui3.CheckoutOverviewFragment
import app.ui3.dismissAndConfirm
import fd.ClickListenerWrapper

class FragmentClickListener(
    val fragment: Fragment,
    val clickAction: Int,
) : ClickListenerWrapper(null) {
    override fun onClick(view: View) {
        super.onClick(view)
        when (clickAction) {
            // The fragment must match the type the action expects, so a mismatched pairing throws
            // ClassCastException here.
            0, 1 -> refreshPaymentState(fragment as CheckoutFragment)
            else -> {
                val overviewFragment = fragment as CheckoutOverviewFragment
                val binding = overviewFragment.binding
                // Block further clicks while the overview is being dismissed.
                binding.confirmButton.apply {
                    isClickable = false
                    isEnabled = false
                }
                dismissAndConfirm(overviewFragment)
            }
        }
    }
}
