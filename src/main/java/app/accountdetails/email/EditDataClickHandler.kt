/*
 * Routes the observers and click listeners of EditDataActivity through one class, choosing the
 * behaviour by kind. Kinds 0 and 1, and any unmatched kind, compare the emitted selection with the
 * view model's initial value to toggle the toolbar action button. Kinds 2 to 8 handle clicks, 9
 * and 10 react to email change events and email status, 11, 13 and 14 react to Boolean state, and
 * 12 shows an error toast. Clear clicks snapshot the current value, blank the pending update and
 * hand submitChanges a Runnable holding that snapshot.
 */
package app.accountdetails.email

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import emailstate.EmailAction
import emailstate.EmailChangeEvent
import emailstate.EmailStatusCallback
import app.email.EmailStatusState
import app.email.response
import app.binding.ToolbarBinding2 as ToolbarBinding
import app.ui3.AlertDialogBuilder
import app.ui3.LoadingDialog
import app.extensions.setVisible
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

// Observer and click callbacks of EditDataActivity; kind selects which one this instance is.
class EditDataClickHandler(
    val activity: EditDataActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast fails unless p1 is a DietaryPreferences or null. The comparison uses
                // equals, so picking the initial value again, or null against a null initial
                // value, hides the action button.
                val selectedDietary = p1 as DietaryPreferences?
                (activity.binding.actionLayout as ToolbarBinding).actionButton.visibility =
                    if (selectedDietary != activity.viewModel.initialDietary) View.VISIBLE else View.GONE
            }

            1 -> {
                // Same rule as kind 0, applied to gender: the action button shows only while the
                // selection differs from initialGender.
                val selectedGender = p1 as UserGender?
                (activity.binding.actionLayout as ToolbarBinding).actionButton.visibility =
                    if (selectedGender != activity.viewModel.initialGender) View.VISIBLE else View.GONE
            }

            // Click kinds expect the clicked View, and a null p1 throws on this cast before
            // onClick runs.
            2, 3, 4, 5, 6, 7, 8 -> onClick(p1 as View)

            9 -> with(activity) {
                // A null event ends this branch without showing any dialog.
                val event = p1 as EmailChangeEvent? ?: return@with

                if (event.success) {
                    when (event.action) {
                        EmailAction.SAVE_NEW_CHANGE -> {
                            // The confirmation text takes the pending address from the latest
                            // email status. If the status or its response is null, null is passed
                            // to String.format.
                            val description = resources
                                .getString(R.string.profile_email_dialog_confirmation_description)
                            val status = viewModel.emailStatus.value as EmailStatusState?
                            val dialogDescription = String.format(description, status?.response?.pendingEmail)

                            AlertDialogBuilder(this).run {
                                setTitleRes(R.string.profile_email_dialog_confirmation_title)
                                message = dialogDescription
                                setPositiveRes(R.string.profile_email_dialog_confirmation)
                                cancelable = false
                                show()
                            }
                        }

                        EmailAction.CANCEL_EMAIL_CHANGE -> {
                            // ON_CREATE_ACTIVITY is the source that kind 10 answers by redrawing
                            // the verify layout, rather than by opening a save dialog.
                            val source = EmailStatusCallback.ON_CREATE_ACTIVITY
                            viewModel.loadEmailStatus(source)
                        }

                        EmailAction.VERIFY_EMAIL -> {
                            // Verified users go to ProfileActivity with a right-to-left slide.
                            // Otherwise the status is reloaded as it is on activity creation.
                            if (viewModel.userRepository.currentUser().isUserEmailVerified) {
                                startActivity(Intent(this, ProfileActivity::class.java))
                                overridePendingTransition(
                                    R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left
                                )
                            } else {
                                viewModel.loadEmailStatus(EmailStatusCallback.ON_CREATE_ACTIVITY)
                            }
                        }

                        else -> {}
                    }
                } else {
                    // Every failed event gets the same generic error dialog, whatever its action.
                    AlertDialogBuilder(this).run {
                        setTitleRes(R.string.email_something_wrong_dialog_title)
                        setMessageRes(R.string.email_something_wrong_dialog_description)
                        setPositiveRes(R.string.email_something_wrong_dialog_confirmation)
                        cancelable = false
                        show()
                    }
                }
            }

            10 -> with(activity) {
                val state = p1 as EmailStatusState? ?: return@with
                // A state without a response throws here. A null email in the response becomes the
                // text "null" through toString.
                val response = state.response!!
                val email = response.currentEmail.toString()
                val pendingEmail = response.pendingEmail.toString()

                // The field is prefilled only while it is empty, so text the user has already
                // typed is kept.
                if ((binding.secondaryButton as EditText).text.toString().isEmpty()) {
                    fillEmail(email)
                }

                // Status and source together pick the UI. An unknown status, or a source other
                // than USER_ACTION and ON_CREATE_ACTIVITY, changes nothing.
                val source = state.source
                when (response.status) {
                    "VERIFY_CURRENT_EMAIL" -> when (source) {
                        // When the user pressed save, the typed address goes into the save dialog,
                        // not the server's current one.
                        EmailStatusCallback.USER_ACTION -> EditDataActivity.showSaveEmailDialog(
                            this,
                            (binding.secondaryButton as EditText).text.toString()
                        )

                        EmailStatusCallback.ON_CREATE_ACTIVITY -> {
                            clearEmailFocus()
                            updateEmailUi()

                            (binding.verifyEmailLayout as LinearLayout).setVisible(true)
                            (binding.cancelEmailBtn as Button).setVisible(false)

                            val descriptionText = resources
                                .getString(R.string.profile_verify_email_description)
                            binding.labelTwo.text = String.format(descriptionText, email)
                        }

                        else -> {}
                    }

                    "EMAIL_VERIFIED" -> when (source) {
                        EmailStatusCallback.USER_ACTION -> EditDataActivity.showSaveEmailDialog(
                            this,
                            (binding.secondaryButton as EditText).text.toString()
                        )

                        // On load with a verified email, the panel is hidden and the field is
                        // overwritten with the current address, even if the user typed something.
                        EmailStatusCallback.ON_CREATE_ACTIVITY -> {
                            (binding.verifyEmailLayout as LinearLayout).setVisible(false)
                            (binding.secondaryButton as EditText).setText(email)
                        }

                        else -> {}
                    }

                    "VERIFY_EMAIL_CHANGE" -> when (source) {
                        EmailStatusCallback.USER_ACTION -> {
                            val description = resources
                                .getString(R.string.email_change_pending_dialog_description)

                            // The dialog quotes the address typed in the field, read at this
                            // moment, not the pending address from the response.
                            val dialogDescription = String.format(
                                description,
                                (binding.secondaryButton as EditText).text.toString()
                            )

                            AlertDialogBuilder(this).run {
                                setTitleRes(R.string.email_change_pending_dialog_title)
                                message = dialogDescription
                                setPositiveRes(R.string.email_change_pending_dialog_confirmation)
                                setNegativeRes(R.string.email_change_pending_dialog_cancel)
                                cancelable = false
                                // Confirming runs EditDataConfirmAction kind 2, which submits the
                                // field text with SAVE_NEW_CHANGE.
                                positiveBtnAction = EditDataConfirmAction(this@with, 2)
                                show()
                            }
                        }

                        // On load with a change pending, the cancel button appears. The field
                        // holds the current address, while the label names the pending one.
                        EmailStatusCallback.ON_CREATE_ACTIVITY -> {
                            (binding.verifyEmailLayout as LinearLayout).setVisible(true)
                            (binding.cancelEmailBtn as Button).setVisible(true)
                            (binding.secondaryButton as EditText).setText(email)

                            val descriptionText = resources
                                .getString(R.string.profile_verify_email_description)
                            binding.labelTwo.text = String.format(descriptionText, pendingEmail)
                        }

                        else -> {}
                    }
                }
            }

            // Kinds 11, 13 and 14 observe Boolean state and are handled by onStateChanged.
            11, 13, 14 -> onStateChanged(p1 as Boolean?)

            12 -> {
                Toast.makeText(
                    activity,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            else -> {
                // Fallback for any kind not matched above. It compares a name string with
                // initialName to toggle the action button.
                val name = p1 as String?
                (activity.binding.actionLayout as ToolbarBinding).actionButton.visibility =
                    if (name != activity.viewModel.initialName) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Dispatches click kinds 2 to 8. The view argument is never read, and kind 8 reaches the
     * clear-dietary branch through else.
     */
    fun onClick(view: View) {
        when (kind) {
            2 -> activity.onSaveClicked()

            3 -> {
                val model = activity.viewModel
                // Both values are read before blanking, so PhoneNumberUpdate carries the old
                // number and country code rather than empty strings.
                val phoneNumber = model.userRepository.pendingUpdate().phoneNumber
                val phoneCountryCode = model.userRepository.pendingUpdate().phoneCountryCode
                model.userRepository.pendingUpdate().phoneNumber = ""
                model.userRepository.pendingUpdate().phoneCountryCode = ""
                // Restores the old phone data if saving fails
                model.submitChanges(PhoneNumberUpdate(model, phoneNumber, phoneCountryCode, 0))
            }

            4 -> activity.onBackPressedDispatcher.onBackPressed()

            5 -> {
                val model = activity.viewModel
                // The kind 0 callback shows the verification popup once the email has been sent.
                val onEmailSent = EditDataConfirmAction(activity, 0)
                // Loading is set and input is disabled before the launch, so the spinner and the
                // disabled fields (kinds 11 and 13) cover the whole request.
                model.isLoading.value = true
                model.isInputEnabled.value = false
                // invokeOnCompletion runs EmailRequestCompletion once the job ends, whether it
                // completes, fails or is cancelled.
                model.viewModelScope.launch { model.sendVerificationEmail(onEmailSent) }
                    .invokeOnCompletion(EmailRequestCompletion(model, 0))
            }

            6 -> {
                val model = activity.viewModel
                // Cancelling submits the current address with CANCEL_EMAIL_CHANGE, the action that
                // kind 9 answers by reloading status. A missing status sends the text "null".
                val status = activity.viewModel.emailStatus.value as EmailStatusState?
                model.changeEmail(status?.response?.currentEmail.toString(), EmailAction.CANCEL_EMAIL_CHANGE)
            }

            7 -> {
                val model = activity.viewModel
                // The current gender is captured before clearing, so GenderUpdate kind 1 can write
                // it back and reset the clear flag.
                val gender = model.currentGender()
                model.userRepository.pendingUpdate().gender = null
                model.userRepository.pendingUpdate().setClearGender(true)
                model.submitChanges(GenderUpdate(model, gender, 1))
            }

            else -> {
                val model = activity.viewModel
                // Same snapshot-then-clear order as kind 7, with DietaryUpdate kind 1 holding the
                // old preferences.
                val preferences = model.currentDietary()
                model.userRepository.pendingUpdate().dietary = null
                model.userRepository.pendingUpdate().setClearDietary(true)
                model.submitChanges(DietaryUpdate(model, preferences, 1))
            }
        }
    }

    /**
     * Handles the Boolean state kinds 11, 13 and 14. Kinds 11 and 13 throw on a null value because
     * of !!.
     */
    fun onStateChanged(value: Boolean?) {
        when (kind) {
            11 -> {
                if (value!!) {
                    // The loading dialog is created on the first true and reused afterwards. A
                    // false that comes before any true does nothing, because the dialog is still
                    // null.
                    if (activity.loadingDialog == null) activity.loadingDialog = LoadingDialog(activity)
                    activity.loadingDialog!!.show(activity.binding.imageFive as LinearLayout)
                } else {
                    activity.loadingDialog?.dismiss()
                }
            }

            13 -> {
                // One flag enables or disables both the email field and the cardView input
                // together.
                val enabled = value!!
                (activity.binding.secondaryButton as EditText).isEnabled = enabled
                (activity.binding.cardView as EditText).isEnabled = enabled
            }

            else -> {
                // This branch does not read the value. The finishing and destroyed checks stop a
                // late emission from going back on an activity that is already closing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Result code 1004 is set before going back, so the caller receives it if the
                    // back press finishes the activity.
                    activity.setResult(1004)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
