package formatting

import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter

/** The price as a card shows it, with at least [minimumFractionDigits] decimals. */
fun Price?.formatPrice(minimumFractionDigits: Int): String = PriceFormatter.formatPrice(this, minimumFractionDigits)
