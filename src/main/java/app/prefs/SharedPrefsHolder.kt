/*
 * Bundles one SharedPreferences instance with a nullable set of key names.
 */
package app.prefs

import android.content.SharedPreferences

class SharedPrefsHolder(val prefs: SharedPreferences, val keys: Set<String>?)
