/*
 * Two small extensions for the about pager: one switches a view between GONE and VISIBLE, the
 * other restarts the last page's auto-advance task.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.view.View
import app.manufacturers.about.AboutThirdFragment
import app.manufacturers.about.AboutPagerAdapter

/** Hides a pager control ([hidden]) or shows it again. */
fun View.hide(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

/** Coming back to the last page starts its delayed task again, as each page does when it resumes. */
fun ManufacturerAboutActivity.reTrigger() {
    val adapter = binding!!.pager.adapter as AboutPagerAdapter
    // Returns quietly when the adapter holds no such page.
    val third = adapter.fragments.filterIsInstance<AboutThirdFragment>().firstOrNull() ?: return
    // Removing first keeps a single pending task, so repeated calls don't queue several advances.
    third.handler.removeCallbacks(third.autoAdvanceTask)
    third.handler.postDelayed(third.autoAdvanceTask, 1000L)
}
