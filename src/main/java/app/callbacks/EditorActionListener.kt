/*
 * Routes editor actions to one of several screens, chosen by kind. Kinds 0 to 3 cast the held
 * object to a binding or an activity. On an Enter key-up or IME_ACTION_DONE they click its confirm
 * button or call onImeDone, then return true. Kind 4 delegates to SearchAndFilterView. Every other
 * kind handles DONE and NEXT on a SearchFragment, and both of those paths end by returning false.
 */
package app.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import app.address.SearchFragment
import app.binding.EmailDialogBinding
import com.app.tgtg.customview.SearchAndFilterView
import app.binding.HiddenStoresBinding as ActivityHiddenStoresBinding
import databinding.ActivityAddVoucherBinding
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

/**
 * The runtime type of activity must match the kind, or the cast in that branch throws
 * ClassCastException.
 */
class EditorActionListener(private val kind: Int, private val activity: Any) : OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                with(activity as EmailDialogBinding) {
                    // Only ACTION_UP counts, so one Enter press clicks once. Keyboard actions
                    // arrive with a null event and are caught by the actionId check.
                    if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        this.btnPositive.performClick()
                    }
                }
                // Returning true consumes every action here, even ones that clicked nothing, such
                // as IME_ACTION_NEXT.
                return true
            }
            4 -> {
                // The helper's result is ignored, and control falls through to the final return
                // false.
                SearchAndFilterView.handleEditorAction(activity as SearchAndFilterView, actionId)
            }
            2 -> {
                with(activity as ActivityHiddenStoresBinding) {
                    if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        (this.actionButton as Button).performClick()
                    }
                }
                return true
            }
            1 -> {
                with(activity as EditDataActivity) {
                    if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        this.onImeDone()
                    }
                }
                return true
            }
            3 -> {
                with(activity as ActivityAddVoucherBinding) {
                    if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        (this.addButton as Button).performClick()
                    }
                }
                return true
            }
            else ->{
                // This branch covers every kind outside 0 to 4. Unlike the others, it reacts to
                // actionId alone and never inspects the key event.
                with(activity as SearchFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        this.onSearchDone()
                    } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        // On NEXT, onSearchNext runs before applySearchInput.
                        this.onSearchNext()
                        this.applySearchInput()
                    }
                }
            }
        }

        // Reached only by kind 4 and the SearchFragment branch.
        return false
    }

}
