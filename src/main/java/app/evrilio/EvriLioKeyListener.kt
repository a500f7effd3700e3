/*
 * Consumes every back key event so the dialog's default cancel never runs, and acts only on the
 * key's release; other keys pass through unhandled.
 */
package app.evrilio

import android.content.DialogInterface
import android.view.KeyEvent

/** The consent dialog's key listener: the back key (on release) counts as the dialog's back action, a decline. */
class EvriLioKeyListener(private val dialog: EvriLioDialog) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.onBackAction()
        return true
    }
}
