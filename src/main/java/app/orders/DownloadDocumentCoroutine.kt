/*
 * Queues a system download of the url into the app's external files folder for the document type.
 * The file name gets a Charity_ prefix, and a progress notification is shown.
 */
package app.orders

import android.app.DownloadManager
import android.net.Uri
import charity.context
import charity.downloadManager
import com.app.tgtg.activities.orderview.OrderViewModel
import o8.DocumentType

suspend fun downloadDocument(vm: OrderViewModel, type: DocumentType, url: String, filename: String) {
    val downloadToQ = vm.charityRepository.downloadManager
    val downloadUri = Uri.parse(url)
    val request = DownloadManager.Request(downloadUri)
    request
        .setDestinationInExternalFilesDir(
            vm.charityRepository.context,
            type.directory,
            "Charity_$filename"
        )
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

    // The download id returned by enqueue is kept in lastUpdatedTime.
    vm.lastUpdatedTime = downloadToQ.enqueue(request)
}
