package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import uievents.ValueHolder

/**
 * Publishes the fetched orders to messageEvents once getOrders returns.
 */
internal suspend fun MainFetchCoroutine(viewModel: MainActivityViewModel) {
    viewModel.messageEvents.value = ValueHolder(viewModel.orderRepository.getOrders())
}

/** [MainFetchCoroutine] under the name the main screen's order collector calls it by. */
internal object _App {
    suspend fun mainFetchCoroutine(viewModel: MainActivityViewModel) = MainFetchCoroutine(viewModel)
}
