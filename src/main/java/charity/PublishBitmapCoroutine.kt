/*
 * Runs as a coroutine body that posts one rendered page bitmap into the view model's LiveData.
 */
package charity

import android.graphics.Bitmap
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import kotlinx.coroutines.CoroutineScope

/** Hands a rendered document page to the view model; runs on the main thread. */
class PublishBitmapCoroutine(
    private val viewModel: CharityDocumentsViewModel,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Setting value directly needs the main thread; LiveData's setter throws on any other.
        viewModel.bitmapLiveData.value = bitmap
    }
}
