/*
 * A ScrollView that turns on vertical fading edges but reports zero strength for the top one, so
 * only the bottom edge fades.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A scroll view whose content fades out at the bottom edge only (the popups' long texts). */
class BottomFadingScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f
}
