package m1

import android.content.Context
import android.graphics.drawable.Drawable
import compat.getDrawableCompat as drawableOf

/** The drawable resource [resId] in this context's theme. */
fun Context.getDrawableCompat(resId: Int): Drawable? = drawableOf(resId)
