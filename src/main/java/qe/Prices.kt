package qe

import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter

/** The price as a parcel card shows it, with at least [minimumFractionDigits] decimals. */
fun Price?.preparePriceView(minimumFractionDigits: Int): String = PriceFormatter.formatPrice(this, minimumFractionDigits)
