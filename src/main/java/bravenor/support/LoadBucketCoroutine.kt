/*
 * Loads the view model's filler bucket and publishes it. On success a non-null bucket is stored,
 * loaded is set, and an ActivityRunnable is posted to the main thread after 500 ms. On failure or
 * any thrown error, loading is cleared.
 */
package bravenor.support

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.util.concurrent.CancellationException
import app.manufacturers.about.ActivityRunnable
import app.continuations.getFillerBucket

suspend fun loadBucketCoroutine(viewModel: BrowseBucketViewModel) {
    try {
        // Without a filler type it returns before any request, leaving loading untouched.
        val fillerType = viewModel.fillerType ?: return
        viewModel.repository.getFillerBucket(
            BucketFillerType(fillerType),
            SingleBucketPaging(0, viewModel.nextToken)
        ).onSuccess { response ->
            val bucket = response.bucket
            if (bucket != null) {
                viewModel.bucketLive.value = bucket
            }
            viewModel.loaded.value = true
            Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(4, viewModel), 500L)
        }.onFailure { error ->
            viewModel.loading.value = false
            if (error is CancellationException) {
                throw error
            }
        }
    } catch (e: Throwable) {
        // Any failure while loading only resets the loading state.
        viewModel.loading.value = false
    }
}
