/*
 * Redeems an order and, on success, publishes it through the view model's flows, tracks two pickup
 * events and may add stamps to the local loyalty card. An empty order id is rejected before
 * loading is emitted.
 */
package orderpickup

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import app.order4.AppSettings2 as AppSettings

internal suspend fun collectOrderAnalytics(model: SurpriseBagOrderViewModel, order: Order) {
    if (order.orderId.isEmpty()) {
        model.errors.emit(Exception("OrderId is null"))
        return
    }

    model.isLoading.emit(true)
    model.orderRepository.redeemOrder(order.orderId, null)
        .onSuccess {
            model.collectedOrders.emit(it)
            model.orderState.emit(it.state)
            model.isLoading.emit(false)

            model.analytics.track(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
            model.analytics.track(AnalyticsEvent.CORE_PICKUP_COMPLETED)

            val loyaltyModel = model.userRepository
            val populatedLoyaltyCard = loyaltyModel.currentUser().mobileUserLoyaltyCard != null
            val isLoggedInUserLoyaltyUser =
                populatedLoyaltyCard && !AppSettings.settings.getBoolean("isBusinessMode", false)
            // Only non-business loyalty users with at most 8 stamps qualify. The added stamps come
            // from the view model's current order quantity, not from the passed order. For
            // example, 7 stamps plus a quantity of 4 gives 11, which is capped to 9.
            if (isLoggedInUserLoyaltyUser && loyaltyModel.loyaltyStamps() <= 8) {
                // Adds the collected quantity to the local stamp count, capped at 9
                var stamps: Int = loyaltyModel.loyaltyStamps() + (model.currentOrder.value?.quantity
                    ?: 0)
                if (stamps > 9) stamps = 9
                loyaltyModel.currentUser().mobileUserLoyaltyCard?.loyaltyStamps = stamps
                // The sync runs in its own coroutine, so this function returns without waiting for
                // it.
                model.viewModelScope.launch {
                    syncLoyaltyStamps(model)
                }
            }
        }
        .onFailure {
            model.errors.emit(it)
            model.isLoading.emit(false)
        }
}
