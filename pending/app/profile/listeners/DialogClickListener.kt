package app.profile.listeners

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView
import nf.d0_2
import nf.i_2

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
            1 -> {
                val contentController = result as i_2
                val cloneLayout = contentController.p(false)
                val contentDialog = contentController.getDialog()
                contentDialog?.setContentView(cloneLayout)
                contentController.l?.let {
                    contentController.w(it)
                }
            }
            else -> {
                val loginManager = result as d0_2
                loginManager.e()
            }
        }
    }
}
