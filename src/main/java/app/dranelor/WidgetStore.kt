/*
 * Keeps the placed widget types as a string set, and the last drawn state as JSON, in one
 * preferences file. Writes go through apply, so they take effect in memory at once and reach disk
 * later. Removing the last type also drops the stored state.
 */
package app.dranelor

import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/**
 * The favourites widgets placed on the home screen (by type: "largeWidget", "smallWidget") and the
 * last state they were drawn with, kept in their own preferences.
 */
class WidgetStore(private val preferences: SharedPreferences) {

    /** The types of the widgets placed now; a widget provider adds its type when enabled. */
    fun widgets(): Set<String> = preferences.getStringSet(KEY_WIDGETS, null).orEmpty()

    fun addWidget(type: String) {
        // Adding a type that is already stored leaves the set unchanged.
        preferences.edit().putStringSet(KEY_WIDGETS, widgets() + type).apply()
    }

    /** Called when the last widget of [type] is removed; with none left the last state goes too. */
    fun removeWidget(type: String) {
        val left = widgets() - type
        // The first apply is Kotlin's scope function, which adds to the same edit; the second
        // commits that edit, so the new set and the state removal are written together.
        preferences.edit().putStringSet(KEY_WIDGETS, left).apply {
            if (left.isEmpty()) remove(KEY_STATE)
        }.apply()
    }

    /** The state the widgets were last drawn with; null before the first load or if unreadable. */
    var lastState: DraneLorInfo?
        get() = preferences.getString(KEY_STATE, null)?.let {
            // A stored string that fails to decode reads as null instead of throwing.
            runCatching { Json.decodeFromString(DraneLorInfo.serializer(), it) }.getOrNull()
        }
        set(value) {
            preferences.edit().apply {
                // Setting null removes the key, so the getter returns null afterwards.
                if (value == null) remove(KEY_STATE) else putString(KEY_STATE, Json.encodeToString(DraneLorInfo.serializer(), value))
            }.apply()
        }

    private companion object {
        const val KEY_WIDGETS = "widgets"
        const val KEY_STATE = "lastState"
    }
}
