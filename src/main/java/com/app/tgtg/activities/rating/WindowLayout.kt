/*
 * Sets the rating activity's window to MATCH_PARENT in both width and height.
 */
package com.app.tgtg.activities.rating

import android.view.ViewGroup

/** Lets the rating screen's window fill the display, whatever size its theme gives a window. */
fun RatingActivity.applyWindowLayout() {
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
