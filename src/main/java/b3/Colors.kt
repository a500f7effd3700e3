package b3

import android.content.Context
import androidx.annotation.ColorRes
import compat.getColorCompat as colorOf

/** The colour resource [color] in this context's theme. */
fun Context.getColorCompat(@ColorRes color: Int): Int = colorOf(color)
