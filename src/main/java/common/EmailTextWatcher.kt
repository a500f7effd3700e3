/*
 * Adapts TextWatcher to a single callback. Only afterTextChanged reports, so each change arrives
 * once, with the full new text.
 */
package common

import android.text.Editable
import android.text.TextWatcher

/** Tells [onChanged] the field's text after each change (the email prompt checks the address as it is typed). */
class EmailTextWatcher(private val onChanged: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported as an empty string.
        onChanged(s?.toString() ?: "")
    }
}
