/*
 * Colour lookups for views. ColorUtils reads colour resources and theme attributes, and the two
 * extension functions offer the same resource lookup on a Context or on bare Resources.
 */
package compat

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Colours for the views: from colour resources and from the theme's attributes. */
object ColorUtils {

    /** The colour resource [color] in [context]'s theme. */
    fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /** The colour the theme of [context] gives its attribute [attr]. */
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        // With resolveRefs set to true, references are followed, so value ends up holding either a
        // colour resource id or a literal colour in data.
        context.theme.resolveAttribute(attr, value, true)
        // A resource id may name a colour state list, which getColor reduces to its default
        // colour. Otherwise data holds the colour itself; an attribute the theme lacks leaves data
        // at 0.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}

/** The colour resource [color] in this context's theme. */
fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/** The colour resource [color], without a theme. */
fun Resources.getColorCompat(@ColorRes color: Int): Int = ResourcesCompat.getColor(this, color, null)
