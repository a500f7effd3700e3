/*
 * Applies bold to both measuring and drawing, and the accent colour to drawing only.
 */
package app.spans

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/** Highlights the part of a text it spans, in bold and the theme's accent colour; [style] is the highlight kind. */
class ThemeSpan(private val context: Context, @Suppress("UNUSED_PARAMETER") style: Int) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        // Drawing reuses the measuring step's bold, so the drawn text is as wide as the measured
        // text.
        updateMeasureState(paint)
        paint.color = ContextCompat.getColor(context, R.color.primary_30)
    }

    override fun updateMeasureState(paint: TextPaint) {
        // If the paint has no typeface yet, the default font is used in bold.
        paint.typeface = Typeface.create(paint.typeface, Typeface.BOLD)
    }
}
