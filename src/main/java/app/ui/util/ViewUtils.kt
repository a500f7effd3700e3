/*
 * Helpers for composed views: finding the file of a preferences DataStore, and showing a remote
 * image once it has loaded.
 */
package app.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest

/** Helpers of the app's composed views. */
object ViewUtils {

    /** The file of the app's preferences DataStore [name] (DataStore's preferencesDataStoreFile). */
    fun dataStoreFile(context: Context, name: String): File = context.preferencesDataStoreFile(name)

    /** The image at [url], loaded by the app's image loader; empty space of [modifier]'s size until (or unless) it loads. */
    @Composable
    fun RemoteImage(url: String?, modifier: Modifier) {
        val context = LocalContext.current
        // produceState restarts the load each time url changes, starting again from null, and the
        // load is cancelled when the composable leaves the composition.
        val image by produceState<ImageBitmap?>(null, url) {
            // A failed or empty load gives no drawable, so the value stays null and the
            // placeholder remains.
            value = context.imageLoader.execute(ImageRequest.Builder(context).data(url).build())
                .drawable?.toBitmap()?.asImageBitmap()
        }
        // The empty box gets the same modifier as the image, so the space stays reserved while
        // nothing is shown.
        image?.let { Image(it, null, modifier) } ?: Box(modifier)
    }
}
