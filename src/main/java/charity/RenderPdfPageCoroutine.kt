/*
 * Renders the first page of the PDF at path into a bitmap on the calling dispatcher, then hands
 * the bitmap to PublishBitmapCoroutine on the main dispatcher.
 */
package charity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenderPdfPageCoroutine(
    private val viewModel: CharityDocumentsViewModel,
    private val path: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)).openPage(0)
        val bitmap = page.use {
            // The bitmap is the page's size in points, so a 612 by 792 page gives a 612x792
            // bitmap.
            val pageBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(pageBitmap)
            // -1 is opaque white, so transparent parts of the page show as white.
            canvas.drawColor(-1)
            canvas.drawBitmap(pageBitmap, 0.0f, 0.0f, null)
            // A null clip and a null transform draw the whole page scaled onto the whole bitmap.
            it.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pageBitmap
        }
        // The rendered page is handed over on the main thread
        withContext(Dispatchers.Main, PublishBitmapCoroutine(viewModel, bitmap))
    }
}
