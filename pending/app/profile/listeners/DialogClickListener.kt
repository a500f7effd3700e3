/*
 * A dialog button listener whose action decides how result is cast and what is called on it.
 * Action 1 sets the value returned by p(false) as the dialog's content when getDialog gives a
 * dialog, then passes l to w if l is not null. Any other action calls e. Neither dialog nor which
 * is read, so every button has the same effect.
 */
package app.profile.listeners

import android.content.DialogInterface
import nf.d0_2
import nf.i_2

class DialogClickListener constructor(
    val action: Int,
    val result: Any
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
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
