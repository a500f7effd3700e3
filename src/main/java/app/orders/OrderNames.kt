/*
 * Maps view bindings, the order view model, the user data and the API service onto the member
 * names that the order screens call. Each member only reads or forwards to one existing member,
 * and none keeps state of its own. Several names point at the same view: tvStatus and statusTitle
 * are both the status label, and ivStatusIcon and iconView are both the status icon.
 */
package app.orders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import api.ApiService
import androidx.viewpager.widget.ViewPager
import app.binding.OrderDetailsContentBinding
import app.binding.OrderListItemBinding
import app.binding.SectionsBinding
import app.binding.ToolbarBinding
import app.nps.NpsItem
import app.nps.NpsSurveyCallback
import app.ui3.LoadingDialog
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.google.android.material.tabs.TabLayout
import errors.ApiErrorException

// Names the order screens' files (the order observer, the parcel order screen) give to members that
// stand elsewhere under other names.

/** The parcel order screen's toolbar ([SectionsBinding.footer]). */
val SectionsBinding.toolbar: ToolbarBinding get() = footer

/**
 * The toolbar's title text, which is its titleView.
 */
val ToolbarBinding.tvToolbarTitle: TextView get() = titleView

/**
 * The toolbar's back button, which is its backButton.
 */
val ToolbarBinding.ivToolbarBack: ImageButton get() = backButton

/** The parcel order's status line ([OrderDetailsContentBinding.statusLabel], [OrderDetailsContentBinding.statusIcon]). */
val OrderDetailsContentBinding.tvStatus: TextView get() = statusLabel

/**
 * The same view as tvStatus, so a change made through either name shows through both.
 */
val OrderDetailsContentBinding.statusTitle: TextView get() = statusLabel

/**
 * The status icon, the same view that iconView returns.
 */
val OrderDetailsContentBinding.ivStatusIcon: ImageView get() = statusIcon

/**
 * The same view as ivStatusIcon.
 */
val OrderDetailsContentBinding.iconView: ImageView get() = statusIcon

/**
 * The coloured background behind the status line.
 */
val OrderDetailsContentBinding.statusBanner: View get() = statusBackground

/** The parcel order's rating row ([OrderListItemBinding.npsContainer]). */
val OrderListItemBinding.npsLayout: LinearLayout get() = npsContainer

/** Fills the rating row ([NpsRatingView.setRatings]). */
fun NpsRatingView.setAdapterWithItems(ratingItems: List<NpsItem>, defaultIndex: Int, callback: NpsSurveyCallback) =
    setRatings(ratingItems, defaultIndex, callback)

/** Ties the dots to [pager]'s pages ([TabLayout.setupWithViewPager]). */
fun TabLayout.attachTo(pager: ViewPager, autoRefresh: Boolean) = setupWithViewPager(pager, autoRefresh)

/** Whether the order may still be cancelled ([Order.canCancel]). */
fun Order.canCancel(): Boolean = canCancel

/**
 * Writes straight to the user data's flag; nothing else is told of the change.
 */
fun UserData.setUserEmailVerified(verified: Boolean) {
    isUserEmailVerified = verified
}

/** The user's country ISO code ([UserData.countryIso]), which formats the phone number. */
val UserData.countryCode: String? get() = countryIso

/** Takes the loading dialog down once the order has arrived ([LoadingDialog.hide]). */
fun LoadingDialog.clear() = hide()

/** The order on the screen ([OrderViewModel.orderLiveData]). */
val OrderViewModel.currentOrder: MutableLiveData<Order?> get() = orderLiveData

// The order calls as the order repository and its tasks name them.

/** The user's past orders ([ApiService.listInactiveOrders]). */
suspend fun ApiService.listOrders(request: ListOrdersRequest) = listInactiveOrders(request)

/** The order's charity pickup document ([ApiService.charityPickupDocument]). */
suspend fun ApiService.getOrderDetails(orderId: String) = charityPickupDocument(orderId)

/**
 * Marks the order as not collected, through markOrderNotCollected.
 */
suspend fun ApiService.setOrderNotCollected(orderId: String) = markOrderNotCollected(orderId)

/**
 * Sends the order's rating, through rateOrder.
 */
suspend fun ApiService.submitRating(orderId: String, orderRating: OrderRatingItem) = rateOrder(orderId, orderRating)

/**
 * Sends the would-buy-again answer for the order, through wouldBuyAgain.
 */
suspend fun ApiService.submitWouldBuyAgain(orderId: String, request: WouldBuyAgainRequest) = wouldBuyAgain(orderId, request)
