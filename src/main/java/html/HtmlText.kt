/*
 * Parses HTML into styled text, swaps each standard link span for the app's own clickable span,
 * and installs link movement so the text view delivers taps.
 */
package html

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import widgets.ClickableLinkSpan

/** HTML texts with links the app handles itself. */
object HtmlText {

    /**
     * Shows the HTML [html] in [view] (read with HtmlCompat's [flags]); a tap on one of its links
     * hands the link's url to [onLink] instead of opening it.
     */
    fun setHtmlWithLinks(view: TextView, html: String, onLink: (Any?) -> Unit, flags: Int) {
        val spannable = SpannableString(HtmlCompat.fromHtml(html, flags))
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            // Start and end are read before removal, since a removed span no longer reports its
            // position.
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(ClickableLinkSpan(view.context, { onLink(span.url) }, span.url), start, end, 0)
        }
        view.text = spannable
        // Without this movement method the view does not pass taps on to the link spans.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
