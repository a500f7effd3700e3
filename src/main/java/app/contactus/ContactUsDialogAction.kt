/*
 * Returns a new ContactUsPopup for kind 0. Any other kind runs one dialog button action:
 * submitting, picking an attachment, enabling input again or opening the email editor.
 */
package app.contactus

import android.content.Intent
import app.profile.EditDataType
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

// Kind 0 creates the popup; the other kinds run a dialog button action.
class ContactUsDialogAction(private val activity: ContactUsActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ContactUsPopup(activity)
        else -> onAction()
    }

    /**
     * Kinds outside 1 to 4, including 5, only enable input again.
     */
    fun onAction() = when (kind) {
        1 -> activity.submit()
        2 -> ContactUsActivity.pickAttachment(activity, true)
        3 -> activity.setInputEnabled(true)
        4 -> {
            val data = EditDataType.EMAIL
            val intent = Intent(activity, EditDataActivity::class.java)
            // The edit screen receives EMAIL under the "DATA" extra and slides in from the right.
            intent.putExtra("DATA", data)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        else -> activity.setInputEnabled(true)
    }


}
