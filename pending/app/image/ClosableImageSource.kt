/*
 * Wraps an already open buffered source and its metadata as an image data source that is closed
 * once and then refuses reads. Both source() and close() lock this instance, so a read never
 * overlaps closing.
 */
package app.image

import app.image.metadata.ImageMetadata
import app.image.source.ImageDataSource
import app.util.ImageSourceUtils
import java.io.File
import okio.BufferedSource

class ClosableImageSource(
    private var bufferedSource: BufferedSource?,
    private val sourceFactory: () -> File,
    private val metadata: ImageMetadata,
) : ImageDataSource() {
    private var closed: Boolean = false

    override fun metadata(): ImageMetadata = metadata

    override fun source(): BufferedSource {
        synchronized(this) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            // There is no backing file to reopen the data from, so a missing source fails.
            return bufferedSource!!
        }
    }

    @Synchronized
    override fun close() {
        // The flag is set before the buffer is closed, so any later source() call throws instead
        // of handing out a closed buffer.
        closed = true
        bufferedSource?.let { ImageSourceUtils.closeQuietly(it) }
    }
}
