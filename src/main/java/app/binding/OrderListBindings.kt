package app.binding

/** A month of the order history: its heading and its orders (layout order_list_month_item). */
typealias OrderListMonthItemBinding = RecyclerListBinding

/** An order of the order history (layout order_list_item). */
typealias OrderListItemNewBinding = CardBaseBinding

/** The row a list shows while its next page loads (layout list_loading_item). */
typealias RecyclerItemLoadingBinding = SimpleBaseBinding
