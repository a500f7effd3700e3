package wd

import com.app.tgtg.model.remote.Order

/** The screen behind a list of orders: told when an order's row is clicked, to open that order. */
interface Spec {

    /** [order]'s row was clicked (a row passes false and no [extra]). */
    fun onStateChanged(order: Order, flag: Boolean, extra: Any?)
}
