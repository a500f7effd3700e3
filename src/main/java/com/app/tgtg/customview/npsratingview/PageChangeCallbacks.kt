/*
 * Picks its action by kind each time a page is selected: kind 5 asks the target NpsRatingView for
 * a new layout pass, and every other kind does nothing.
 */
package com.app.tgtg.customview.npsratingview

import androidx.viewpager2.widget.ViewPager2

/**
 * Shared page-change callback of the app's pagers; [kind] selects the behaviour applied to [target].
 * In the build: kind 5, the NPS rating view, which lays itself out again for the page shown (its
 * pages differ in height, and it sits in a list row sized to its content). Other kinds come in with
 * their pagers.
 */
class PageChangeCallbacks(@JvmField val kind: Int, @JvmField val target: Any?) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            // For kind 5 the target must be an NpsRatingView; any other object, or null, makes
            // this cast throw.
            5 -> (target as NpsRatingView).requestLayout()
            else -> Unit
        }
    }
}
