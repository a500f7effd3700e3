/*
 * Pairs a decoded drawable with a flag saying whether it may be cached.
 */
package app.image

import android.graphics.drawable.Drawable

data class CachedDrawable(
    val drawable: Drawable,
    val cacheable: Boolean,
)
