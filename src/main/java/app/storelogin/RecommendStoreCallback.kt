/*
 * Handles one observed value for the recommend-store fragment, chosen by kind. Kind 0 shows or
 * hides the fragment's loading dialog, 1 shows a generic error toast, and any other kind asks the
 * shared view model to move to the success screen. Kinds 1 and above ignore p1.
 */
package app.storelogin

import android.widget.Toast
import app.ui3.LoadingDialog
import uievents.ValueHolder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment

/**
 * Observer callbacks of the recommend-store screen; [kind] selects loading, error or success handling.
 */
class RecommendStoreCallback(
    private val fragment: RecommendStoreFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val loading = p1 as Boolean
                if (loading) {
                    // The dialog is created on the first true only and then reused; a false before
                    // any dialog exists does nothing.
                    if (fragment.stateHelper == null) {
                        fragment.stateHelper = LoadingDialog(fragment.context)
                    }
                    val dlg = fragment.stateHelper
                    if (dlg != null) {
                        dlg.show(fragment.view)
                    }
                } else {
                    val dlg = fragment.stateHelper
                    if (dlg != null) {
                        dlg.dismiss()
                    }
                }
            }
            1 -> {
                Toast.makeText(
                    fragment.context,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                // Navigation is not performed here; the action id is wrapped and posted to the
                // shared view model's navigationEvents.
                fragment.sharedViewModel.navigationEvents.setValue(
                    ValueHolder(R.id.action_recommendStoreFragment_to_recommendStoreSuccessFragment)
                )
            }
        }
    }
}
