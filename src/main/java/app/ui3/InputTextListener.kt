/*
 * Editable callback of arity one that marks the InputFieldView as edited and passes the trimmed
 * text to the callback; every kind value runs these same steps, so "  ab " arrives as "ab".
 */
package app.ui3

import android.text.Editable
import com.app.tgtg.customview.InputFieldView
import kotlin.jvm.internal.Lambda

class InputTextListener(
    val view: InputFieldView,
    val listener: TextCallback,
    val kind: Int
) : Lambda<Unit>(1), (Editable) -> Unit {
    override fun invoke(p1: Editable) {
        when (kind) {
            0 -> {
                InputFieldView.onTextEdited(view)
                listener.onTextChanged(p1.toString().trim())
            }

            else -> {
                InputFieldView.onTextEdited(view)
                listener.onTextChanged(p1.toString().trim())
            }
        }
    }
}
