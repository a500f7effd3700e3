/*
 * Converts dp counts to device pixels under three call shapes, all through DimensionUtils.dpToPx,
 * and dims the window behind a pop-up through the ap helper.
 */
package utils

import ap.dimBehind

/** This many dp in pixels, on the device's display. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels, on the device's display. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** [dp] dp in pixels, on the device's display. */
@JvmName("dpToPixels")
fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

/** Dims the window behind [popup] while it shows. */
fun dimBehind(popup: android.widget.PopupWindow) {
    popup.dimBehind()
}
