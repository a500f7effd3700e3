/*
 * Handles the email prompt fragment's actions, chosen by kind. Kind 0 validates the typed address
 * and, if it passes, asks the email view model to save it along with the receipt id from saved
 * state. Kind 1 completes the step with false. Any other kind hides the error text.
 */
package app.callbacks

import app.dispatch.ActionCallback
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.email.binding
import com.app.tgtg.activities.postpurchase.email.emailViewModel
import com.app.tgtg.activities.postpurchase.email.viewModel
import com.app.tgtg.activities.postpurchase.email.saveEmail
import androidx.core.util.Consumer
import utils.DimensionUtils

class EmailPromptConsumer(private val fragment: EmailPromptFragment, private val kind: Int) : Consumer<Any?> {
    override fun accept(view: Any?) {
        when (kind) {
            0 -> {
                // The !! throws if the fragment's binding is null.
                fragment.binding!!.apply {
                    // Despite its name, this stays true only when the address passed validation.
                    var emailInputEmpty = true
                    // Null text becomes an empty string, which the next check rejects.
                    val emailAddress = emailInput.text?.toString() ?: ""
                    // For example, an empty field shows the error and skips saving.
                    if (emailAddress.isEmpty() || DimensionUtils.isInvalidEmail(emailAddress)) {
                        errorText.text = fragment.getString(R.string.postpurchase_email_promt_error_valid_email)
                        errorText.visibility = View.VISIBLE
                        emailInputEmpty = false
                    } else {
                        errorText.visibility = View.GONE

                    }
                    if (emailInputEmpty) {
                        // SavedStateHandle.get returns null if RECEIPT_ID was never stored.
                        // Success continues through ActionCallback kind 23, and failure goes to
                        // the kind-0 error callback.
                        fragment.emailViewModel.saveEmail(receiptId = fragment.viewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                                email = emailAddress,
                                nextScreen = ActionCallback(23, fragment),
                                onError = EmailPromptErrorCallback(0, fragment)
                        )
                    }
                }
            }
            1 -> {
                fragment.viewModel.completeStep(false)
            }
            else -> {
                fragment.binding!!.errorText.visibility = View.GONE
            }
        }

    }
}
