package app.login.terms

import com.app.tgtg.activities.login.terms.TermsAccessActivity
import app.ui.BottomInsets
import utils.DimensionUtils

/**
 * Applies the given insets to the header and the content of the terms screen.
 */
fun applyTermsLayout(activity: TermsAccessActivity, insets: BottomInsets): Unit {
    // The binding is read again for each view, so this throws IllegalStateException if it is
    // called after the binding was cleared.
    checkNotNull(activity.binding).header.let { header ->
        DimensionUtils.applyMargin(header, insets.headerInset)
    }
    checkNotNull(activity.binding).content.let { content ->
        DimensionUtils.applyPadding(content, insets.contentInset)
    }
}
