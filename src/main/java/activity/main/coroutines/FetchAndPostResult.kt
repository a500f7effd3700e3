package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import uievents.ValueHolder

// Runs the repository call and posts its result to the feedback events; any failure is ignored.
class FetchAndPostResult(
    private val viewModel: MainActivityViewModel,
    private val orderId: String
) {
    suspend operator fun invoke() {
        val feedbackEvents = viewModel.feedbackEvents
        // runCatching drops any exception from cancelOrder or from posting, so a failed cancel
        // posts no event.
        runCatching {
            feedbackEvents.setValue(ValueHolder(viewModel.orderRepository.cancelOrder(orderId)))
        }
    }
}
