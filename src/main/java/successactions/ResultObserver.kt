/*
 * An Observer whose kind names the share outcome it handles. Each change hides the loading dialog
 * if it exists and re-enables the share buttons, and only kind 1 also shows an error toast.
 */
package successactions

import android.widget.Toast
import androidx.lifecycle.Observer
import app.ui3.LoadingDialog
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The outcome of a share started on the purchase-success screen, one body per [kind]: 2 shared,
 * 1 failed (a toast says so), 0 cancelled. Each hides the screen's loading overlay and makes the share
 * buttons clickable again.
 */
class ResultObserver(private val fragment: PurchaseSuccessFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The isInitialized check keeps the lazy dialog from being created just to be hidden when
        // no share ever showed it.
        if (fragment.tracker.isInitialized()) (fragment.tracker.value as LoadingDialog).hide()
        fragment.shareButtons.forEach { it.isClickable = true }
        if (kind == 1) {
            Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        }
    }
}
