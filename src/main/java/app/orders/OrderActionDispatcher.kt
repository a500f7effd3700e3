/*
 * Runs an order action chosen by kind when called without arguments. Kind 8 completes the order.
 * Kind 9 marks the current order as not collected and posts the outcome to live data.
 */
package app.orders

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uievents.ValueHolder

class OrderActionDispatcher(
    val activity: OrderActivity,
    val kind: Int,
) : () -> Any? {

    private fun dispatch() {
        when (kind) { // other kinds wait in pending/app/orders/OrderActionDispatcher.kt
            // For kinds 8 and 9, invoke returns Unit; it returns null for any other kind.
            8 -> {
                activity.orderViewModel.completeOrder()
            }
            9 -> {
                val model = activity.orderViewModel
                val order = model.currentOrder.getValue()
                // If there is no current order, kind 9 does nothing.
                if (order != null) {
                    val orderId = order.orderId
                    // The repository call runs in viewModelScope. A success replaces orderLiveData
                    // and a failure posts the exception wrapped in ValueHolder to errorLiveData.
                    model.viewModelScope.launch(
                        block = {
                            val result = model.orderRepository.markNotCollected(orderId)
                            result.onSuccess { model.orderLiveData.setValue(it) }
                            result.exceptionOrNull()?.let { model.errorLiveData.setValue(ValueHolder(it)) }
                        },
                    )
                }
            }
        }
    }

    override fun invoke(): Any? = when (kind) { // other kinds wait in pending/app/orders/OrderActionDispatcher.kt
        8 -> dispatch()
        9 -> dispatch()
        else -> null
    }
}
