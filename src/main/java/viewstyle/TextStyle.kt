/*
 * Applies a style resource's text attributes through TextViewCompat, which covers API levels
 * lacking TextView.setTextAppearance(int).
 */
package viewstyle

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Gives [textView] the text appearance [style] (font, size, colour). */
fun applyTextStyle(textView: TextView, @StyleRes style: Int) {
    TextViewCompat.setTextAppearance(textView, style)
}
