/*
 * Supplies the image cache directory when invoked. Kinds 0 and 1 both resolve through
 * ImageSourceUtils.cacheDirectory, and any other kind throws only when invoked, not when
 * constructed.
 */
package app.image

import android.content.Context
import java.io.File
import app.util.ImageSourceUtils

// The kinds of Coil's own image cache; the app's DataStore kinds are built: src/main/java/app/image/DataStoreFileProvider.kt.
class DataStoreFileProvider(
    private val context: Context,
    private val kind: Int,
) : () -> File {
    override fun invoke(): File = resolveDataStoreFile()

    fun resolveDataStoreFile(): File =
        when (kind) {
            0, 1 -> ImageSourceUtils.cacheDirectory(context)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
}
