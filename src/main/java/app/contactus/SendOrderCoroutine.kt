/*
 * Reloads an order by id from the order repository and publishes it on the view model's order
 * event only on success; a failure result is dropped.
 */
package app.contactus

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel

/**
 * The cancelled order's "see order details" (ContactUsActionRunnable kind 1): loads the order of [orderId] afresh and
 * hands it to the form, which opens it (ContactUsViewModel.orderEvent).
 */
suspend fun sendOrderCoroutine(viewModel: ContactUsViewModel, orderId: String) {
    viewModel.orderRepository.fetchAndCacheOrder(orderId).onSuccess { viewModel.orderEvent.value.value = it }
}
