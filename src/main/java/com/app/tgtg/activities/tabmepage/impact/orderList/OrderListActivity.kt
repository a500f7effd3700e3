/*
 * Shows the order history as a list of months. onCreate sets up the toolbar, turns off
 * pull-to-refresh and attaches OrderMonthAdapter. It then observes the view model's orders,
 * loading and error through OrderListObserver kinds 0 to 2 and asks for the first page. Scrolling
 * to the last row calls loadNextPage again, which the view model drops while a page is loading or
 * after the last page. A tapped row goes through onStateChanged to NavigationHelper.openOrder with
 * orderLauncher, and errors replace the list with GenericErrorView through showError.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import analytics.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.StateViewBinding
import app.navigation.NavigationHelper
import app.binding.ToolbarBinding
import app.order.list.OrderListDiscoverAction
import app.order.list.OrderListObserver
import app.order.list.OrderMonthAdapter
import app.order.list.OrderStateSpec
import app.dordalin.ActivityMemberInjector
import app.ui3.LoadingDialog
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.OrderState
import states.ApiError

/**
 * The order history, month by month (newest first), each month with its orders; more months load as the list
 * scrolls to its end. A row opens its order, and the rating or state the order screen returns updates the row.
 */
class OrderListActivity : ActivityMemberInjector(1), OrderStateSpec {

    // set by its base's injection branch 1
    lateinit var eventTrackingManager: EventTrackingManager

    /**
     * viewModels() keeps this instance across configuration changes, so the months already loaded
     * stay in the view model.
     */
    private val model: OrderListViewModel by viewModels()
    lateinit var binding: StateViewBinding
    /**
     * The adapter gets this activity as its OrderStateSpec, so row actions reach onStateChanged;
     * it starts with an empty list.
     */
    val adapter = OrderMonthAdapter(this, ArrayList())
    /**
     * Lazy, so the dialog is built on first use rather than while the activity is being
     * constructed; the invoke result is cast to LoadingDialog.
     */
    private val loadingDialog by lazy { OrderListDiscoverAction(this, 1).invoke() as LoadingDialog }

    /** Opens an order; its result (a rating, a changed state) comes back to androidx.databinding.h_2 kind 4. */
    private val orderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), h_2(4, this))

    /**
     * The model and the dialog are private, so these accessors let code outside the class reach
     * them, such as showError in the companion.
     */
    fun viewModel(): OrderListViewModel = model

    fun loadingDialog(): LoadingDialog = loadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StateViewBinding.inflateOrderList(layoutInflater)
        setContentView(binding.root)

        (binding.toolbar as ToolbarBinding).apply {
            titleView.setText(R.string.me_menu_tab_title_your_orders)
            backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // The history has no reload: later months come by scrolling.
        (binding.swipeRefresh as SwipeRefreshLayout).isEnabled = false
        val list = binding.orderList as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event. With 12 items, the last visible position
                // reaching 11 asks for the next page. Repeated calls during a load are dropped by
                // loadNextPage's own guard.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (last >= adapter.itemCount - 1) model.loadNextPage()
            }
        })

        // There is one observer per LiveData, told apart by kind: 0 for orders, 1 for loading and
        // 2 for errors.
        val onOrders = OrderListObserver(this, 0)
        val onLoading = OrderListObserver(this, 1)
        val onError = OrderListObserver(this, 2)
        model.orders.observe(this) { onOrders(it) }
        model.loading.observe(this) { onLoading(it) }
        model.error.observe(this) { onError(it) }
        // The first page is requested here; later pages come only from the scroll listener.
        model.loadNextPage()
    }

    /** A page of months has come. */
    fun onListLoaded() {
        (binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
    }

    /** Opens [order] on the screen of its kind. */
    override fun onStateChanged(order: Order, flag: Boolean, extra: Any?) {
        // A null orderType falls back to MAGICBAG. Passing orderLauncher sends the order screen's
        // result back to this activity.
        NavigationHelper.openOrder(this, order.orderId, order.orderType ?: OrderType.MAGICBAG, orderLauncher)
    }

    companion object {
        /** Shows [error] in place of the list. */
        @JvmStatic
        fun showError(activity: OrderListActivity, error: ApiError) {
            // The loading dialog is dismissed first so it does not stay over the error view.
            activity.loadingDialog().dismiss()
            (activity.binding.orderList as RecyclerView).visibility = View.GONE
            (activity.binding.genericErrorContainer as GenericErrorView).apply {
                visibility = View.VISIBLE
                showError(error)
            }
        }
    }
}

/** Updates the order [orderId] wherever the history shows it (see [OrderMonthAdapter.updateOrder]). */
fun OrderMonthAdapter.updateOrder(orderId: String, rating: Int? = null, state: OrderState? = null) =
    OrderMonthAdapter.updateOrder(this, orderId, rating, state)
