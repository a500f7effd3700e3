package resources

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Fonts and colours of the app's resources. */
object ResourceColors {

    /** The font resource [font]; null where it can't be loaded. */
    fun getFont(context: Context, @FontRes font: Int): Typeface? = ResourcesCompat.getFont(context, font)

    /** [getFont] under the name the share image (app.share.ShareHelper) calls it by. */
    fun getTypeface(context: Context, @FontRes font: Int): Typeface? = getFont(context, font)

    /** The colour resource [color] (without a theme). */
    fun getColor(res: Resources, @ColorRes color: Int): Int = ResourcesCompat.getColor(res, color, null)
}
