/*
 * For variant 5, handles a tap on an order document link. It opens the document when a stored copy
 * is found. Otherwise it calls localizationHelper.show on the activity's coordinator, registers a
 * download-complete receiver on the activity and starts the download in the view model's scope on
 * Dispatchers.IO. Every other variant does nothing and returns Unit.
 */
package app.lazylist

import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import app.order2.OrderOverviewView
import app.orders.DownloadCompleteReceiver
import app.orders.DownloadDocumentCoroutine
import o8.DocumentType
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.tgtg.activities.orderview.orderId

internal class LinkClickHandler(val receiver: Any?, val argument: Any?, val value: Any?, val extra: Any?, val variant: Int) :
    () -> Any {
    override fun invoke(): Any {
        when(variant) { // other kinds wait in pending/app/lazylist/LinkClickHandler.kt
            5 -> {
                // receiver must be an OrderOverviewView whose context is an OrderActivity, and
                // extra must be a String, or the casts throw.
                val context = receiver as OrderOverviewView
                val url = argument as String
                val type = value as DocumentType
                val orderId = extra as String
                val orderActivity = context.context as OrderActivity
                val viewModel = orderActivity.orderViewModel
                // try to get downloaded file
                val file: File? = try {
                    // The lookup uses the view model's orderId, while the open and download calls
                    // below use the orderId argument; any exception from the lookup counts as no
                    // file, so a failed lookup falls back to downloading.
                    viewModel.charityRepository.findDocument(type, viewModel.orderId)
                } catch (e: Exception) {
                    null
                }
                if(file != null) {
                    // open file directly
                    orderActivity.openCharityDocuments(file, url, type, orderId)
                } else {
                    orderActivity.localizationHelper.show(orderActivity.binding.coordinator)

                    // send download request & register receiver to get notification from system when the file is downloaded.
                    val receiver = DownloadCompleteReceiver(orderActivity, type, url, orderId)
                    // The receiver is kept on the activity before registration, so the activity
                    // holds a handle to the same instance it registers.
                    orderActivity.timeChangeReceiver = receiver
                    orderActivity.registerReceiver(receiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
                    val viewModel = orderActivity.orderViewModel

                    val scope = viewModel.viewModelScope
                    val block = DownloadDocumentCoroutine(viewModel, type, url, orderId, null)
                    // The download coroutine runs in viewModelScope, so it is cancelled when the
                    // view model is cleared.
                    scope.launch(Dispatchers.IO, block = block)
                }

                return Unit
            }
        }
        return Unit
    }
}
