/*
 * Handles a failed request for the post-purchase email prompt by showing a generic error text. The
 * thrown error's own message is never shown, and a kind other than 0 does nothing.
 */
package app.callbacks

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.email.binding

/**
 * A failed request of the post-purchase email prompt, one body per [kind]: 0 the order's confirmation
 * could not be sent, which the prompt's error text says; the prompt stays for another try or a skip.
 */
class EmailPromptErrorCallback(private val kind: Int, private val fragment: EmailPromptFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (kind) {
            // When the fragment has no binding, apply is skipped and the error is dropped without
            // any visible change.
            0 -> fragment.binding?.apply {
                errorText.text = fragment.getString(R.string.generic_err_undefined_error)
                errorText.visibility = View.VISIBLE
            }
        }
    }
}
