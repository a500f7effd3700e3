/*
 * Gives the message bar one action, hide, which builds a MessageBarRunnable for this view (second
 * argument 0) and runs it directly on the caller's thread instead of posting it.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.MessageBarRunnable

/** The bar of the main screen that shows a short message (e.g. that there is no connection). */
class MessageBarView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** Takes the bar off the screen after 3 s, fading it out; it keeps its place in the layout. */
    fun hide() {
        MessageBarRunnable(this, 0).run()
    }
}
