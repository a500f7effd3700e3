package app.prefs

import android.content.Context
import datastore.MigrateAction
import w3.c_2

/**
 * Migration of SharedPreferences data, generic on the migrated type.
 */
class PrefsMigration<T : Any>(
    private val context: Context,
    private val sharedPreferencesName: String,
    keysToMigrate: Set<String>,
    private val shouldRunMigration: suspend (T) -> Boolean,
    private val migrate: MigrateAction
) : c_2<T> {

    /**
     * Opened only on first use, so building the migration never touches the preferences file.
     */
    private val sharedPrefs by lazy {
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    // null means that every key of the file is migrated
    private val keysToMigrate: Set<String>? =
        if (keysToMigrate === ALL_KEYS) null else keysToMigrate.toSet()

    override suspend fun a(currentData: T): Boolean =
        shouldRunMigration(currentData) && sharedPrefs.run {
            // With no key list the migration runs whenever the file holds any entry, otherwise
            // only when one listed key is present.
            keysToMigrate?.any { contains(it) } ?: all.isNotEmpty()
        }
}
