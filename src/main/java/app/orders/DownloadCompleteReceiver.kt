/*
 * Reacts to a download-complete broadcast by checking it against the view model's pending download
 * id. On a match, it hides the activity's localization helper and opens the downloaded document if
 * the file manager returns it.
 */
package app.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.orderview.OrderActivity
import java.io.File
import o8.DocumentType

class DownloadCompleteReceiver(
    val activity: OrderActivity,
    val fileType: DocumentType,
    val fileName: String,
    val mimeType: String,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val receivedId = intent.getLongExtra("extra_download_id", -1L)
        // Broadcasts for any other download id are ignored.
        if (activity.orderViewModel.downloadId != receivedId) return

        activity.localizationHelper.hide()
        val model = activity.orderViewModel
        // A failed lookup counts as no file
        val localFile: File? = try {
            model.fileManager.getFile(fileType, model.documentId())
        } catch (e: Exception) {
            null
        }
        if (localFile != null) {
            // The document opens with the name, type and MIME type stored in this receiver.
            activity.openCharityDocuments(localFile, fileName, fileType, mimeType)
        }
    }
}
