/*
 * Starts showing a stored charity document. An existing file is passed to RenderPdfPageCoroutine
 * on the IO dispatcher, and a null file becomes an error in the view model.
 */
package charity

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDocumentCoroutine(
    private val document: File?,
    private val viewModel: CharityDocumentsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The error goes out through postValue, so this branch may run off the main thread.
        if (document != null) {
            val path = document.path
            // The PDF page is rendered off the main thread
            withContext(Dispatchers.IO, RenderPdfPageCoroutine(viewModel, path))
        } else {
            (viewModel.errorLiveData as MutableLiveData<Throwable>).postValue(Exception("No such file"))
        }
    }
}
