package app.utils

import com.app.tgtg.model.remote.payment.Price
import formatting.formatDistanceForUI
import pricing.PriceFormatter

/** A distance in km as a card shows it ("850 m", "2.4 km"). */
fun Double.formatDistance(): String = formatDistanceForUI()

/** A price as a list row shows it. */
fun Price?.formatPriceOnList(): String = PriceFormatter.formatPrice(this, 1)
