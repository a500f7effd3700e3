/*
 * Observes LiveData for the charity documents screen, and kind chooses how each value is handled:
 * 0 shows a rendered Bitmap, 1 reports a Throwable and leaves the screen, and any other kind loads
 * the image at a URL string.
 */
package charity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import logging.DebugLogger
import utils.DimensionUtils

class DocumentObserver(
    private val activity: CharityDocumentsActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val bitmap = value as Bitmap
                val imageView = activity.binding.documentImage as ImageView
                imageView.setImageBitmap(bitmap)
            }

            1 -> {
                val throwable = value as Throwable
                // Shows a generic error toast, logs and reports the throwable, and then dispatches
                // a back press to leave the screen.
                activity.run {
                    Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                        .show()
                    DebugLogger.logError(throwable)
                    DimensionUtils.report(null, throwable)
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                val url = value as String
                val documentView = activity.binding.documentImage as ImageView
                DimensionUtils.loadImage(url, documentView)
            }
        }
    }
}
