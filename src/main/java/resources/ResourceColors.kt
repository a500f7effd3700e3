package resources

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Fonts of the app's resources. */
object ResourceColors {

    /** The font resource [font]; null where it can't be loaded. */
    fun getFont(context: Context, @FontRes font: Int): Typeface? = ResourcesCompat.getFont(context, font)
}
