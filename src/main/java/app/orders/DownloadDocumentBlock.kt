/*
 * Wraps a charity document download as a suspend function of a CoroutineScope, so it can be handed
 * to a coroutine builder, with the view model, document type, URL and file name fixed at
 * construction.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import o8.DocumentType
import kotlin.coroutines.Continuation

/** The charity document download ([downloadDocument]) as a coroutine block; the last argument is unused. */
class DownloadDocumentCoroutine(
    private val vm: OrderViewModel,
    private val type: DocumentType,
    private val url: String,
    private val filename: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the download runs in whichever coroutine invokes the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = downloadDocument(vm, type, url, filename)
}
