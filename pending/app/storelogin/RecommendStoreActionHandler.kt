/*
 * Passes one observed value to the fragment, and kind decides what the value means. Kind 0 treats
 * it as a number to navigate to, 1 as a flag that shows or hides a loading dialog kept on the
 * fragment, and 2 as a Throwable shown as a long toast. Any other kind ignores it and finishes
 * through finishOnNavigate. A null value, or a value of another type than its kind expects, makes
 * the cast throw.
 */
package app.storelogin

import android.widget.Toast
import app.errors.ApiErrorException
import app.ui3.LoadingDialog
import com.app.tgtg.R
import com.google.android.gms.internal.measurement.k3_2

/**
 * Observer callbacks of the store login screens; [kind] selects navigation, loading, error or finish handling.
 */
class RecommendStoreActionHandler(
    private val fragment: StoreLoginBaseFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any Number is accepted and converted with toInt, so a Long id is narrowed to
                // Int.
                val resId = (p1 as Number).toInt()
                k3_2.C(fragment).navigate(resId, null)
            }
            1 -> {
                val loading = p1 as Boolean
                if (loading) {
                    // The dialog is created on the first true and stored on the fragment, so later
                    // true values reuse that same instance.
                    if (fragment.stateHelper == null) {
                        fragment.stateHelper = LoadingDialog(fragment.context)
                    }
                    val dlg = fragment.stateHelper
                    if (dlg != null) {
                        dlg.show(fragment.view)
                    }
                } else {
                    // A false that arrives before any true finds no dialog and does nothing.
                    val dlg = fragment.stateHelper
                    if (dlg != null) {
                        dlg.dismiss()
                    }
                }
            }
            2 -> {
                val e = p1 as Throwable
                // Only an ApiErrorException whose errorCode is exactly EMAIL_ALREADY_IN_USE gets
                // the specific message. Every other Throwable, including other API errors, gets
                // the undefined-error text.
                if (e is ApiErrorException && e.errorCode == "EMAIL_ALREADY_IN_USE") {
                    Toast.makeText(
                        fragment.context,
                        R.string.generic_error_email_already_in_use,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        fragment.context,
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                val navigator = k3_2.C(fragment)
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                val activity = fragment.requireActivity()
                fragment.finishOnNavigate(navigator, activity)
            }
        }
    }
}
