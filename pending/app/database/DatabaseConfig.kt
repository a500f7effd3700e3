/*
 * Holds the settings for opening a database: the context, a nullable name, a callback and two
 * switches.
 */
package app.database

import android.content.Context
import app.ui.actions.DatabaseCallback

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val allowDestructiveMigration: Boolean,
    val enableForeignKeys: Boolean
)
