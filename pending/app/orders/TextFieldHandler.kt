/*
 * Runs one of two actions chosen by kind, and both kinds work through the holder's b slot.
 */
package app.orders

import android.text.Editable
import android.widget.TextView

class TextFieldHandler(
    val kind: Int,
    val holder: kotlin.jvm.internal.f0_2,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Kind 0 ignores the text and hides the view held in that slot; every other kind replaces
        // the slot's content with the incoming state.
        when (kind) {
            0 -> {
                val editable = p1 as Editable
                // At this point the slot must hold a TextView, because the same slot is
                // overwritten by the other kind.
                val textField = holder.b as TextView
                val hiddenVisibility = 4
                textField.visibility = hiddenVisibility
            }
            else -> {
                val state = p1 as ho.l_2
                holder.b = state
            }
        }
    }
}
