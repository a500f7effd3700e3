/*
 * Zero-argument dialog and request callbacks for EditDataActivity, chosen by kind. Kind 0 shows
 * the verification popup after a verification email is sent. Kind 1 and any other kind, including
 * the kind 2 used by the pending-change dialog, submit the typed email with SAVE_NEW_CHANGE.
 */
package app.accountdetails.email

import android.widget.EditText
import emailstate.EmailAction
import app.ui3.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

class EditDataConfirmAction(
    val activity: EditDataActivity,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            1 -> {
                with(activity) {
                    // The field text is read when the callback runs, so it is whatever the field
                    // holds when the button is tapped.
                    viewModel.changeEmail(
                        (binding.secondaryButton as EditText).text.toString(),
                        EmailAction.SAVE_NEW_CHANGE,
                    )
                }
            }

            0 -> {
                AlertDialogBuilder(activity).run {
                    setTitleRes(R.string.profile_verify_email_popup_title)
                    setMessageRes(R.string.profile_verify_email_popup_description)
                    setPositiveRes(R.string.profile_verify_email_popup_btn_text)

                    show()
                }
            }

            else -> {
                with(activity) {
                    viewModel.changeEmail(
                        (binding.secondaryButton as EditText).text.toString(),
                        EmailAction.SAVE_NEW_CHANGE,
                    )
                }
            }
        }
    }
}
