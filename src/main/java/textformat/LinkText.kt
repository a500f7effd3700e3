/*
 * Two link-text helpers. One finds a substring inside a string resource and wraps it in a URLSpan;
 * the other sets text and installs LinkMovementMethod so the spans react to taps.
 */
package textformat

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The string [text] with its part [linkPart] (a string of its own, found in it) linked to [url]; a
 * text that does not hold the part is returned without a link.
 */
fun formatLinkString(@StringRes text: Int, @StringRes linkPart: Int, context: Context, url: String): SpannableString {
    val full = context.getString(text)
    val part = context.getString(linkPart)
    val spannable = SpannableString(full)
    // Only the first occurrence is linked. For example, with the text "See terms and terms" and
    // the part "terms", characters 4 to 9 are linked.
    val start = full.indexOf(part)
    if (start >= 0) {
        spannable.setSpan(URLSpan(url), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Shows [text] with its links tappable (they open in the browser). */
fun TextView.setLinkedHtmlTextDefault(text: CharSequence) {
    setText(text)
    // Without this movement method, URLSpans draw as links but taps do nothing.
    movementMethod = LinkMovementMethod.getInstance()
}
