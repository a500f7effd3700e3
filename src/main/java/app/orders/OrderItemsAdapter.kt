/*
 * Shows the order screen's sections in a RecyclerView, where each section is an already built
 * view, and binds the current order to each section as it is shown. A view type is the section
 * kind (0 to 4) plus five times a generation counter that rises on every replacement of the items.
 * Types from an older list therefore never match, and the pool does not reuse their holders.
 * getItemViewType records where each kind sits in shared companion fields, and onCreateViewHolder
 * reads them back, so it relies on getItemViewType having just run for the same list.
 */
package app.orders

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order2.OrderCardView
import app.order2.OrderOverviewView
import app.order2.OrderRatingView
import app.order2.OrderSectionView
import app.order2.OrderStatusView
import app.order2.WhatsNextView
import com.app.tgtg.model.remote.Order

class OrderItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var order: Order? = null
    private val items = mutableListOf<OrderSectionView>()
    private var generation = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(views: ArrayList<OrderSectionView>) {
        items.clear()
        items.addAll(views)
        generation++
        notifyDataSetChanged()
    }

    /** Shows [views] as the list's sections. */
    fun updateItems(views: List<OrderSectionView>) = setItems(ArrayList(views))

    /** The sections shown, first to last. */
    fun items(): MutableList<OrderSectionView> = items

    companion object {
        /**
         * These fields are shared by all adapter instances. Each holds the last position seen for
         * its kind, so if the list has two sections of one kind, only the one looked up last is
         * remembered.
         */
        var headerPosition = 0
        var summaryPosition = 1
        var actionPosition = 2
        var statusPosition = 3
        var footerPosition = 4
    }

    override fun getItemCount() = items.size

    // Remembers the position of each section so onCreateViewHolder can find its view by type
    override fun getItemViewType(position: Int) = when (items[position]) {
        is OrderStatusView -> {
            headerPosition = position
            0
        }

        is OrderOverviewView -> {
            summaryPosition = position
            1
        }

        is OrderCardView -> {
            actionPosition = position
            2
        }

        is WhatsNextView -> {
            statusPosition = position
            3
        }

        is OrderRatingView -> {
            footerPosition = position
            4
        }

        else -> throw IllegalArgumentException("Invalid position $position")
    } + generation * 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taking the remainder by five removes the generation. For example, an overview section
        // after the second setItems has type 1 + 2*5 = 11, and 11 % 5 = 1 picks it again.
        return when (viewType % 5) {
            0 -> BaseViewHolder(items[headerPosition])
            1 -> BaseViewHolder(items[summaryPosition])
            2 -> BaseViewHolder(items[actionPosition])
            3 -> BaseViewHolder(items[statusPosition])
            4 -> BaseViewHolder(items[footerPosition])
            else -> null!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as BaseViewHolder
        // If no order is set, the holder shows its view without binding it.
        order?.let {
            baseViewHolder.baseView.bindOrder(it)
        }
    }

}

/** The sections under the name the order screen's observer (app.orders.observer.ObserverDispatcher) reads them by. */
val OrderItemsAdapter.items: MutableList<OrderSectionView> get() = items()
