/*
 * A clickable text span that runs a callback when tapped. It stores url for callers and does not
 * open it.
 */
package widgets

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text ([url]) whose tap runs [onClick] instead of opening the url itself. */
class ClickableLinkSpan(
    private val context: Context,
    private val onClick: () -> Any?,
    val url: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The callback's return value is dropped.
        onClick.invoke()
    }
}
