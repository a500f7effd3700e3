/*
 * Adds a text watcher that reports only the finished change; each call adds another watcher, and
 * none is removed here.
 */
package extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Runs [action] with the new text after each change of this field's text. */
fun EditText.afterTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Only the after-change hook matters; the other two do nothing.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = action(s.toString())
    })
}
