package app.profile.listeners

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView

class DialogClickListener constructor(
    val action: Int,
    val result: Any
) :
    DialogInterface.OnClickListener {

    /**
     * The type of result depends on action: ProfileActivity for 0, i_2 for 1, d0_2 otherwise; a
     * mismatch throws ClassCastException.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val activity = result as ProfileActivity
                // The neutral button deletes the stored birth date
                if(which == DialogInterface.BUTTON_NEUTRAL) {
                    val binding = activity.binding
                    (binding.firstView as MenuItemView).setSubTitle("")
                    // Deletion passes an empty date with true, while a normal save passes null as
                    // the second argument.
                    activity.saveBirthDate("", true)
                }
            }
            // Kinds 1 and 2 ran libraries' own dialog internals (nf.i_2, nf.d0_2): they wait in
            // pending/app/profile/listeners/DialogClickListener.kt (README, Left out).
        }
    }
}
