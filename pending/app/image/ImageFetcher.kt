/*
 * Decodes an image data source into a CachedDrawable while holding a permit from a shared
 * semaphore, which caps how many decodes run at once across fetchers sharing it. The permit is
 * released in finally, also when decoding fails or is cancelled.
 */
package app.image

import app.image.request.Options
import app.image.source.ImageDataSource
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import app.image.CachedDrawable

class ImageFetcher(
    private val source: ImageDataSource,
    private val options: Options,
    private val lock: Semaphore,
    private val attempts: Int,
) : Fetcher {
    override suspend fun fetch(): CachedDrawable {
        val mutex = lock
        mutex.acquire()
        try {
            // Decoding blocks, so it runs interruptibly in the caller's context.
            return runInterruptible {
                ImageFetcherSupport.decode(source, options, attempts)
            }
        } finally {
            mutex.release()
        }
    }
}
