package utils

/** This many dp in pixels, on the device's display. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)
