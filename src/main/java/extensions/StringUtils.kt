/*
 * Small string and preference helpers with no state of their own.
 */
package extensions

import android.content.SharedPreferences

/** String helpers of the app's code (R8 merged them into one holder). */
object StringUtils {
    /** [a] followed by [b]. */
    fun concat(a: String, b: String): String = a + b

    /** Stores [value] under [key] in [preferences]. */
    fun putString(preferences: SharedPreferences, key: String, value: String) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString(key, value).apply()
    }

    /** [first], [second] and [third] joined, as string concatenation writes a null ("null"). */
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
