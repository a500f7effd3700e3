package app.units

import android.content.res.Resources

/** [value] density-independent pixels in pixels. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
