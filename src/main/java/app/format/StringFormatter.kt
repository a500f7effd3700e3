package app.format

import android.content.SharedPreferences

/** Reads the per-user flags kept in the user settings under the user's id and a suffix. */
object StringFormatter {

    /** The flag [userId] + [suffix] in [preferences], or [default] when it was never stored. */
    fun isFlagSet(userId: String?, suffix: String, preferences: SharedPreferences, default: Boolean): Boolean =
        preferences.getBoolean(userId + suffix, default)
}
