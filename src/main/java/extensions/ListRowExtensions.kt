/*
 * Helpers for recycled list rows: pixel conversion, clearing a row's image, and logging errors the
 * app recovers from.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import ap.ErrorLogger
import coil.dispose

/** [this] density-independent pixels in the screen's pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Clears the picture a recycled row's [ImageView] kept, and stops its load. */
fun ImageView.resetImage() {
    // Cancels the pending load first, so a late result can't land in the row after it is reused.
    dispose()
    setImageDrawable(null)
}

/** Logs an exception the app recovers from (see [ErrorLogger]). */
fun logException(context: Context?, throwable: Throwable) = ErrorLogger.logException(context, throwable)
