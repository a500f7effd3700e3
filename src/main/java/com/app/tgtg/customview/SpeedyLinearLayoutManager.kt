/*
 * Gives this list's smooth scrolls a fixed pace of 50 ms per inch of screen, so a scroll over the
 * same physical distance takes the same time at any pixel density.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear layout manager whose smooth scrolls (a carousel turning its page) run faster than the default. */
class SpeedyLinearLayoutManager : LinearLayoutManager {
    constructor() : super(null as Context?)
    constructor(context: Context?) : super(context)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds per pixel are 50 / densityDpi: at 420 dpi that is about 0.119 ms, so
            // 1000 px take about 119 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 50f
    }
}
