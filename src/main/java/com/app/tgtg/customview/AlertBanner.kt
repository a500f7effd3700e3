package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The banner above the tabs of the main screen that tells about the user's active orders: a title
 * ("Your order") and a line of [text] (when the collection starts or ends, counted down near the
 * time).
 */
class AlertBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(textView)
    }

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }
}
