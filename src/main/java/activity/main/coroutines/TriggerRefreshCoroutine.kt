/*
 * Suspends until the order repository has updated changed orders, with true passed.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel

internal suspend fun TriggerRefreshCoroutine(viewModel: MainActivityViewModel) {
    viewModel.orderRepository.updateChangedOrders(true)
}
