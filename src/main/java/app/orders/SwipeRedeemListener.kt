/*
 * Carries a single redeem call from an order's slider to its screen.
 */
package app.orders

/** Told when the user has swiped an order's slider all the way, i.e. asks to collect (redeem) the order. */
interface SwipeRedeemListener {
    fun onRedeem()
}
