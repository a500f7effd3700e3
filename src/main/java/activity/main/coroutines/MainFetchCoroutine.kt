package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import uievents.ValueHolder

/**
 * Publishes the fetched orders to messageEvents once getOrders returns.
 */
internal suspend fun MainFetchCoroutine(viewModel: MainActivityViewModel) {
    viewModel.messageEvents.value = ValueHolder(viewModel.orderRepository.getOrders())
}
