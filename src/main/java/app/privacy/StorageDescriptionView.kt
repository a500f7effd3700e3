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

    /**
     * The link URL is a string resource ID, so it is resolved against this view's context before
     * the link text is built.
     */
    fun setContent(description: EvriLioDataStorageBodyWithLink) {
        // The clickable setter is used so the embedded link can respond to taps.
        binding.headerText.setClickableText(
            formatLinkString(
                description.body,
                description.linkTitle,
                context,
                context.getString(
                    description.linkUrl
                )
            )
        )
    }
}
