/*
 * Serves as one observer callback for the manufacturer fragment and picks its job by kind. Kind 0
 * tracks an impression, 1 rebuilds the list from a page, 2 shows or hides the loading dialog, 3
 * routes an API error, and any other kind sets the title. Each kind casts its argument to the type
 * it expects, so a value of another type throws ClassCastException.
 */
package app.manufacturer

import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import app.ui3.LoadingDialog
import states.ApiError
import states.UiStateEmpty
import states.UiStateError
import states.UiStateLoading
import app.nps.NpsItem
import app.recycler.BaseItemWrapper
import app.recycler.ItemType2
import app.order4.AppSettings2
import app.ui.callbacks.TaskRunnable as ViewModelRunnable
import app.manufacturer.NpsSurveyListener as RatingCallback
import app.manufacturer.ManufacturerPageTask as FragmentRunnable
import analytics.ImpressionEvent

class ManufacturerUiLambda(val fragment: ManufacturerFragment, val kind: Int) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {

        val fragment = fragment
        when (kind) {
            0 -> {
                val event = p1 as ImpressionEvent
                val model: FragmentManufacturerViewModel = fragment.viewModel()

                model.eventTracker.trackImpression(event)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<BaseItemWrapper>
                // Stops the refresh spinner and empties the adapter first, so it then holds only
                // the rows added below.
                fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                fragment.pagingManufacturerAdapter.clearItems()
                // A short page or reaching maxPages marks the last page. For example, with
                // pageSize 20, a page of 12 sets isLastPage. This code only ever sets the flag to
                // true.
                if (list.size < fragment.viewModel().pageSize || fragment.viewModel().currentPage >= fragment.viewModel().maxPages) {
                    fragment.viewModel().isLastPage = true
                }
                val ratingList = fragment.ratingList
                ratingList.clear()

                // Rateable orders stored for the current user.
                val userSettings = AppSettings2.usersettings
                // The user id is loaded from settings on first use. The stored orders sit under
                // that id followed by "_mnuRatableOrders".
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                val ordersJson = userSettings.getString(AppSettings2.currentUserId + "_mnuRatableOrders", null)
                val orderList = if (ordersJson != null) {
                    ManufacturerRateableOrderList.fromJson(ordersJson)
                } else {
                    ManufacturerRateableOrderList(null)
                }
                // A null parse result leaves orders null, and then no rating rows are built.
                // Orders missing a name or an id are skipped.
                val orders = orderList?.manufacturerRatableOrderList?.toMutableList()
                if (orders != null) {
                    for (order in orders) {
                        if (order.itemName != null && order.orderId != null) {
                            ratingList.add(NpsItem(order.orderId!!, order.itemName!!, "", false, 96))
                        }
                    }
                }

                // If there are rating rows, the first one is flagged and a single ITEM_EXTRA_4 row
                // carries the whole list. Only when there are none does an ITEM_EXTRA_1 row
                // appear, and only for users with at most three visits who have not dismissed the
                // intro.
                if (ratingList.isNotEmpty()) {
                    ratingList[0].isFirstItem = true
                    val adapter = fragment.pagingManufacturerAdapter
                    val callback = RatingCallback(fragment, orders)
                    if (ratingList.isNotEmpty()) {
                        adapter.npsRatingViewCallback = callback
                        adapter.ratingList = ratingList
                        adapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_4))
                    }
                } else if (AppSettings2.getVisitCount() <= 3 && !AppSettings2.isIntroDismissed()) {
                    fragment.pagingManufacturerAdapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_1))
                }

                fragment.binding!!.manufacturerList.visibility = View.VISIBLE
                fragment.binding!!.titleText.visibility = View.VISIBLE
                fragment.binding!!.placeholderView.visibility = View.GONE

                // Available items come first, and highlightedCount is set to how many there are.
                // An ITEM_EXTRA_2 row follows when two or fewer are available, or stands alone
                // when none are. For example, 5 items with 1 available give: that item,
                // ITEM_EXTRA_2, ITEM_EXTRA_3, then the 4 others.
                if (list.isNotEmpty()) {
                    // Every wrapper must hold a non-null ManufacturerItem, or the filter throws.
                    val availableItems = list.filter { fragment.isAvailable(it.item!! as ManufacturerItem) }
                    val otherItems = list.filter { !fragment.isAvailable(it.item!! as ManufacturerItem) }
                    fragment.pagingManufacturerAdapter.highlightedCount = availableItems.size
                    if (availableItems.isNotEmpty()) {
                        fragment.pagingManufacturerAdapter.addItems(availableItems)
                        if (availableItems.size <= 2) {
                            fragment.pagingManufacturerAdapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_2))
                        }
                    } else {
                        fragment.pagingManufacturerAdapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_2))
                    }
                    if (otherItems.isNotEmpty()) {
                        fragment.pagingManufacturerAdapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_3))
                        fragment.pagingManufacturerAdapter.addItems(otherItems)
                    }
                } else if (fragment.viewModel().currentPage == fragment.viewModel().startPage + 1) {
                    fragment.pagingManufacturerAdapter.addItem(BaseItemWrapper(null, ItemType2.ITEM_EXTRA_2))
                }
            }

            2 -> {
                // The value must be non-null. True shows the dialog only while the fragment is
                // visible; every other case dismisses it.
                val isLoading = p1 as Boolean?
                if (isLoading!! && fragment.isVisible) {
                    (fragment.loadingDialog.value as LoadingDialog).show(fragment.view)
                } else {
                    (fragment.loadingDialog.value as LoadingDialog).dismiss()
                }
            }

            3 -> {
                // Null does nothing. The three UiState kinds set errorShown and run
                // FragmentRunnable tasks 3, 1 and 2 on the UI thread. Any other error leaves
                // errorShown unchanged and goes to ViewModelRunnable task 22.
                when (val error = p1 as ApiError?) {
                    null -> {}
                    is UiStateError -> {
                        fragment.errorShown = true
                        fragment.requireActivity().runOnUiThread(FragmentRunnable(fragment, 3))
                    }
                    is UiStateLoading -> {
                        fragment.errorShown = true
                        fragment.requireActivity().runOnUiThread(FragmentRunnable(fragment, 1))
                    }
                    is UiStateEmpty -> {
                        fragment.errorShown = true
                        fragment.requireActivity().runOnUiThread(FragmentRunnable(fragment, 2))
                    }
                    else -> {
                        fragment.requireActivity().runOnUiThread(ViewModelRunnable(fragment, 22, error))
                    }
                }
            }

            else -> {
                // A null string leaves the title empty.
                val text = p1 as String?
                fragment.binding!!.titleText.text = text
            }
        }
    }
}
