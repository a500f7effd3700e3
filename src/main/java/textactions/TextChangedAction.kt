/*
 * A text-change callback whose kind selects the screen. Kind 7 hides the phone fragment's error
 * text without reading the new text, and other kinds do nothing.
 */
package textactions

import android.view.View
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

/**
 * What a screen does with its input field's text after each change; [kind] picks the screen, [target]
 * is that screen. 7: the post-purchase phone prompt hides its "invalid number" error once the number
 * is edited again.
 */
class TextChangedAction(private val kind: Int, private val target: Any) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            7 -> (target as DrareFenFragment).binding?.errorText?.visibility = View.GONE
        }
    }
}
