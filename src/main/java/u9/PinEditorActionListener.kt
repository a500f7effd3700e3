/*
 * Submits the typed pin when the keyboard's done action fires, and shows the loading view until
 * EmailCodeAccessCallbacks hides it on navigation or on a wrong pin.
 */
package u9

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class PinEditorActionListener(private val activity: EmailCodeAccessActivity, private val input: TextInputEditText) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the done action; any other action returns false and is left to
        // the default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                activity.binding!!.loadingView.visibility = View.VISIBLE
                activity.viewModel().submitPin(input.text.toString())
                true
            }
            else -> false
        }
    }
}
