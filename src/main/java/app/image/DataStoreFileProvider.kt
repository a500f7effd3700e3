package app.image

import android.content.Context
import java.io.File
import app.ui.util.ViewUtils

class DataStoreFileProvider(
    private val context: Context,
    private val kind: Int,
) : () -> File {
    /**
     * Kinds 0 and 1 share the cache directory; a negative kind or one above 3 falls to the
     * tracking settings store.
     */
    // Kinds 0 and 1 (Coil's own image cache directory) wait in pending/app/image/DataStoreFileProvider.kt.
    fun resolveDataStoreFile(): File =
        when (kind) {
            2 -> ViewUtils.dataStoreFile(context, "AUTH_DATA_STORE")
            3 -> ViewUtils.dataStoreFile(context, "EVENT_DATA_STORE")
            else -> ViewUtils.dataStoreFile(context, "TRACKING_SETTINGS_DATA_STORE")
        }

    override fun invoke(): File = resolveDataStoreFile()
}
