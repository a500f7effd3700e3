package utils

/** This many dp in pixels, on the device's display. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels, on the device's display. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)
