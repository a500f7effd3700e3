package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The bar of the main screen that shows a short message (e.g. that there is no connection). */
class MessageBarView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** Takes the bar off the screen; it keeps its place in the layout. */
    fun hide() {
        visibility = INVISIBLE
    }
}
