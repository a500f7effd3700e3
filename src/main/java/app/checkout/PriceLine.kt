package app.checkout

/** One line of the checkout's price breakdown: its label, the formatted amount, bold for the total. */
data class PriceLine(val title: String, val price: String, val isBold: Boolean)
