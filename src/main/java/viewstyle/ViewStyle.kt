/*
 * ViewCompat wrappers for background tint and elevation, so the caller need not check the API
 * level.
 */
package viewstyle

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/** Tints the view's background with [tint] (by state). */
fun View.setBackgroundColorRes(tint: ColorStateList) {
    ViewCompat.setBackgroundTintList(this, tint)
}

/** Raises the view by [elevation] pixels. */
fun View.setElevationCompat(elevation: Float) {
    // The value is in pixels, not dp, so convert dp values first.
    ViewCompat.setElevation(this, elevation)
}
