/*
 * Handles keyboard actions on the phone fields. Mode 0 treats an Enter key-up or Done as a press
 * of the positive button. Any other mode moves focus to the number field on an Enter key-up or
 * Next. Both return true, so every action counts as handled.
 */
package app.drarefen

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.PhoneInputBinding

class DrareFenEditorActionListener(
    private val binding: PhoneInputBinding,
    private val mode: Int,
) : TextView.OnEditorActionListener
{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE)
                {
                    binding.positiveButton.performClick()
                }

                return true
            }
            else -> {
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    binding.phoneNumberInput.requestFocus()
                }
                return true
            }
        }
    }
}
