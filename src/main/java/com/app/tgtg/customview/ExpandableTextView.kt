/*
 * A text view folded to FOLDED_LINES lines with an end ellipsis and unfolded by a tap. isExpanded
 * guards expand, so the callback fires at most once for each text set.
 */
package com.app.tgtg.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A long text shown folded to its first lines; a tap unfolds the whole text (once), and the callback set with
 * [setExpandActivatedCallback] hears of it.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var expandActivatedCallback: (() -> Unit)? = null

    /** Whether the whole text shows. */
    var isExpanded = false
        private set

    init {
        maxLines = FOLDED_LINES
        ellipsize = TextUtils.TruncateAt.END
        setOnClickListener { expand() }
    }

    /** Shows [text] folded. */
    fun setOriginalText(text: String) {
        // Resets isExpanded so that the next tap unfolds the text and calls the callback again.
        isExpanded = false
        maxLines = FOLDED_LINES
        setText(text)
    }

    /** [callback] runs when the text is unfolded. */
    fun setExpandActivatedCallback(callback: () -> Unit) {
        expandActivatedCallback = callback
    }

    /** Unfolds the whole text. */
    fun expand() {
        // Repeated taps return here, so the callback runs only once per unfold.
        if (isExpanded) return
        isExpanded = true
        // Int.MAX_VALUE lifts the line limit.
        maxLines = Int.MAX_VALUE
        ellipsize = null
        expandActivatedCallback?.invoke()
    }

    companion object {
        const val FOLDED_LINES = 4
    }
}
