/*
 * Returns a view width in pixels from the activity's display width: 85% for kind 21, the full
 * width otherwise.
 */
package app.checkout

import android.app.Activity

/**
 * Sizes of views against the screen, one class for all (an R8 lambda group); [kind] picks the view, [arg] its
 * argument. 21: a card of a discover bucket, 85% of the window's width so the next card peeks in.
 */
class ScreenSizer(private val kind: Int, @Suppress("UNUSED_PARAMETER") arg: Int) {

    fun widthFor(activity: Activity): Int = when (kind) {
        // Multiplying before dividing keeps integer precision: 1080 * 85 / 100 = 918.
        21 -> activity.resources.displayMetrics.widthPixels * 85 / 100
        else -> activity.resources.displayMetrics.widthPixels
    }

    /** [widthFor], as the store page's item rows name it. */
    fun calculateWidth(activity: Activity): Int = widthFor(activity)
}
