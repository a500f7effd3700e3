/*
 * Gets an order's charity pickup document URL on the IO dispatcher. It stores the URL, or null
 * when the lookup fails, into the shared Ref for the caller to read after resuming.
 */
package app.orders

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CharityDocumentLoader(
    private val resultHolder: Ref.ObjectRef<String?>,
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        resultHolder.element = withContext(Dispatchers.IO) {
            FetchCharityDocumentCoroutine(viewModel, orderId)()
        }
    }
}
