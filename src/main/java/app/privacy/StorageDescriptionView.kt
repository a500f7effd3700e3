/*
 * Shows a data storage description whose body carries a tappable link. The body resource is
 * formatted so that its link title points at the resolved URL, and the result is set on the header
 * text view as clickable text.
 */
package app.privacy

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.HeaderTextBinding
import consent.EvriLioDataStorageBodyWithLink
import textformat.formatLinkString
import textformat.setLinkedHtmlTextDefault as setClickableText

class StorageDescriptionView(context: Context) : ConstraintLayout(context) {
    val binding: HeaderTextBinding =
        HeaderTextBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(description: EvriLioDataStorageBodyWithLink) {
        // linkUrl is a string resource, resolved here to the URL text before formatLinkString
        // embeds it in the body.
        binding.tvBody.setClickableText(
            description.body.buildLinkText(
                description.linkTitle,
                context,
                context.getString(
                    description.linkUrl
                )
            )
        )
    }
}

/** The body's text view ([HeaderTextBinding.headerText]), as this view names it. */
private val HeaderTextBinding.tvBody get() = headerText

/** This string resource with its [linkPart] linked to [url] ([formatLinkString]). */
private fun Int.buildLinkText(linkPart: Int, context: Context, url: String) = formatLinkString(this, linkPart, context, url)
