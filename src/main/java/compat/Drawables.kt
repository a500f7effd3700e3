package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable [resId] for this context's theme. */
fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)
