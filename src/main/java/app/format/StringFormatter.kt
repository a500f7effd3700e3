/*
 * Two stateless helpers: one writes a formatted string into a TextView, the other reads a boolean
 * preference.
 */
package app.format

import android.content.SharedPreferences
import android.widget.TextView

/** Reads the per-user flags kept in the user settings under the user's id and a suffix; formats a text into a view. */
object StringFormatter {

    /** Shows [format] with the first [count] of [args] in [target] (String.format's "[call]"). */
    fun formatInto(args: Array<out Any?>, count: Int, format: String, @Suppress("UNUSED_PARAMETER") call: String, target: TextView) {
        // copyOf(count) cuts args to count entries, or pads them with nulls. A padded null formats
        // as "null", and a placeholder with no argument at all throws.
        target.text = String.format(format, *args.copyOf(count))
    }

    /** The flag [userId] + [suffix] in [preferences], or [default] when it was never stored. */
    fun isFlagSet(userId: String?, suffix: String, preferences: SharedPreferences, default: Boolean): Boolean =
        preferences.getBoolean(userId + suffix, default)
}
