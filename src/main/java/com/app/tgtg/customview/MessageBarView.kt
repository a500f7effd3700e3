package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A bar with one message across the top of a list; its text comes from the layout. */
class MessageBarView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun hide() {
        visibility = GONE
    }
}
