/*
 * Handles clicks on the privacy action screen, with the action chosen by a view id fixed at
 * construction. Continue either confirms account deletion or, when the account is not deletable,
 * collects an email address for the request. A valid stored email is confirmed in a plain alert;
 * otherwise a popup lets the user type one. Both email paths end in the activity's
 * onEmailConfirmed, and the popup dims the window while open and restores it on dismissal.
 */
package app.privacy.action

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import listeners.ClickListenerWrapper
import utils.DimensionUtils
import app.ui3.AlertDialogBuilder
import p.EmailMatcher

class PrivacyActionClickListener(
    private val activity: PrivacyActionActivity,
    private val viewId: Int,
) : View.OnClickListener {

    // 0: back, 1: continue, anything else closes the screen
    override fun onClick(v: View) {
        when (viewId) {
            0 -> onBackPressed()
            1 -> onContinue()
            else -> activity.finish()
        }
    }

    private fun onBackPressed() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onContinue() {

        // When the account is not deletable, the email path runs instead and the deletion dialog
        // below is never built.
        if (activity.viewModel().isAccountDeletable().not()) {
            val email = activity.viewModel().userRepository.currentUser().email
            // A valid stored email is shown read-only in a plain alert; otherwise the editable
            // popup asks for one.
            if (DimensionUtils.isEmailValid(email)) showNormalAlert(email)
            else showSocialAlert()
            return
        }

        val alert = AlertDialogBuilder(activity)
            .setTitle(R.string.privacy_delete_account_popup_title)
            .setDescription(R.string.privacy_delete_account_popup_description)
            .setPositiveButton(R.string.privacy_delete_account_popup_positive_button)
            .setNegativeButton(R.string.privacy_delete_account_popup_negative_button)
            .setIcon(R.drawable.button_primary_warning_bg_states)
            .setPositiveAction {
                activity.viewModel().deleteUser(activity)
            }

        alert.show()
    }

    private fun showSocialAlert() {

        val emailMatcher = EmailMatcher()

        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The view is inflated without a parent, so the popup window sets the size rather than a
        // container: full width, content height.
        val customView = inflater.inflate(R.layout.email_confirm_popup, null)
        val popup = PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val positiveButton = customView.findViewById<Button>(R.id.btnPositive)
        val negativeButton = customView.findViewById<Button>(R.id.btnNegative)
        val emailEditText = customView.findViewById<EditText>(R.id.etEmail)
        val errorTextView = customView.findViewById<TextView>(R.id.tvError)

        // Handle outside touches
        customView.findViewById<View>(R.id.clPopupExterior).setOnClickListener(ClickListenerWrapper {
            popup.dismiss()
        })

        // Handle positive button click
        positiveButton.setOnClickListener(ClickListenerWrapper {
            // The typed text is stored on the view model before validation, so it holds the last
            // input even when validation fails.
            activity.viewModel().email = emailEditText.text.toString()

            emailMatcher.match(activity.viewModel().email).let {
                // A match result of -1 means the address is accepted. Any other value is used as a
                // string resource id for the error text, and a null result would throw at the
                // assertion.
                if (it == -1) {
                    // Dismiss popup and handle confirmation action
                    errorTextView.visibility = View.INVISIBLE
                    activity.onEmailConfirmed()
                    popup.dismiss()
                } else {
                    // Show error message if email validation fails
                    errorTextView.setText(it!!)
                    errorTextView.visibility = View.VISIBLE
                }
            }
        })

        // Handle negative button click
        negativeButton.setOnClickListener(ClickListenerWrapper { popup.dismiss() })

        // Set popup behavior
        popup.isFocusable = true

        // Resize the popup when the keyboard is shown
        popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The popup is centred over the activity's container with no offset. Focusable is set
        // beforehand so the EditText can take keyboard input.
        popup.showAtLocation(activity.binding.container, Gravity.CENTER, 0, 0)
        // Show keyboard
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        // Dismiss listener
        popup.setOnDismissListener {
            // Runs on every dismissal (an exterior tap, the negative button or a confirmed email)
            // and undoes the dimming applied below.
            DimensionUtils.restoreWindow(activity)
        }

        DimensionUtils.dimWindow(popup)
    }

    /**
     * Only called with a valid stored email, so the non-null assertion holds.
     */
    private fun showNormalAlert(email: String?) {
        val alert = AlertDialogBuilder(activity)
            .setTitle(R.string.privacy_request_data_popup_description)
            .setDescription(email!!)
            .setPositiveButton(R.string.privacy_request_data_popup_positive_button)
            .setNegativeButton(R.string.privacy_request_data_popup_negative_button)
            .setPositiveAction {
                // Confirms without writing viewModel.email, unlike the popup path, which sets it
                // from the typed text first.
                activity.onEmailConfirmed()
            }

        alert.show()
    }
}
