/*
 * Applies a state-aware tint to an image view through AndroidX's compatibility helper.
 */
package imagestyle

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints the image with [tint] (by state). */
fun ImageView.setToAdvancedColor(tint: ColorStateList) {
    ImageViewCompat.setImageTintList(this, tint)
}
