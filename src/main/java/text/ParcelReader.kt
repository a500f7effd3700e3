/*
 * Sets a TextView's link colour from a colour resource, then leaves HTML parsing and link-tap
 * routing to HtmlText in legacy HTML mode.
 */
package text

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import html.HtmlText

/** Styled texts of the reservation alerts. */
object ParcelReader {

    /** Shows the HTML [text] in [view] with its links in [linkColor]; a tapped link's url goes to [onLink]. */
    fun setStyledText(view: TextView, text: String, linkColor: Int, onLink: (Any?) -> Unit) {
        view.setLinkTextColor(ContextCompat.getColor(view.context, linkColor))
        HtmlText.setHtmlWithLinks(view, text, onLink, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
