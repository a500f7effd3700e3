package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.order4.AppSettings2

/** The name of the place a list searches around (the chosen search location). */
class DiscoverLocationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var onChangeLocation: (() -> Unit)? = null

    /** Shows the search location chosen now. */
    fun refresh() {
        text = AppSettings2.selectedLocationName()
    }

    /** [action] runs when the search location changes from here (a tap on the name). */
    fun setOnChangeLocation(action: () -> Unit) {
        onChangeLocation = action
        setOnClickListener { onChangeLocation?.invoke() }
    }
}
