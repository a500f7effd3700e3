/*
 * Gives a stable random id per installation. The first call makes a UUID and stores it, and later
 * calls read it back. @Synchronized plus a committed write keep two callers in this process from
 * each storing a different id.
 */
package vd

import androidx.core.content.edit
import app.order4.AppSettings2
import java.util.UUID

/**
 * The id of this installation of the app, sent with the privacy requests (data export, account
 * deletion): made once, on first use, and kept in the app-wide preferences until the app is removed.
 */
object AdvertisingIdFetcher {

    /**
     * This is the preference key the id lives under. Changing it would make every install mint a
     * new id.
     */
    private const val KEY = "installationId"

    /** Reads preferences (and may write them), so callers run it off the main thread. */
    @Synchronized
    fun getOrCreate(): String =
        AppSettings2.appsettings.getString(KEY, null)
            ?: UUID.randomUUID().toString().also { id -> AppSettings2.appsettings.edit(commit = true) { putString(KEY, id) } }
}
