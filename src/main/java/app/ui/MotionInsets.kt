/*
 * Pads the bottom of a motion layout by an inset and leaves its other padding as it is.
 */
package app.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.updatePadding

/** Keeps the motion layout's content clear of the navigation bar's inset [bottom]. */
fun MotionLayout.applyProgress(bottom: Int) {
    updatePadding(bottom = bottom)
}
