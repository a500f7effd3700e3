package app.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.address.SearchFragment
import app.binding.EmailDialogBinding

/**
 * The kind picks which host the activity argument is cast to, so a wrong pairing throws
 * ClassCastException on the first editor action.
 */
class EditorActionListener(private val kind: Int, private val activity: Any) : OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                with(activity as EmailDialogBinding) {
                    // Enter is matched only on key-up, so one press clicks once and not again on
                    // key-down; the IME Done action counts without any key event.
                    if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        this.btnPositive.performClick()
                    }
                }
                // Returning true consumes every action, matched or not, so the keyboard never runs
                // its own default handling for this field.
                return true
            }
        }

        return false
    }

}
