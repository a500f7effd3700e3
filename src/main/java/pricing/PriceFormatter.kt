/*
 * Formats prices with the platform's NumberFormat and hands distances to the shared distance
 * formatter.
 */
package pricing

import formatting.formatDistanceForUI
import com.app.tgtg.model.remote.payment.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices as the user reads them: the amount in the price's currency, in the device's locale. */
object PriceFormatter {

    /**
     * The amount with its currency symbol and at least [minimumFractionDigits] decimals (at most
     * the currency's own); an empty string without a price.
     */
    @JvmStatic
    fun formatPrice(price: Price?, minimumFractionDigits: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // An unknown or null currency code makes Currency.getInstance throw; runCatching drops
        // that, and the locale's own currency stays.
        runCatching { Currency.getInstance(price.currency) }.getOrNull()?.let { format.currency = it }
        format.minimumFractionDigits = minimumFractionDigits
        // The maximum never falls below the minimum: with decimals 0 and minimumFractionDigits 2,
        // an amount of 12.5 shows as 12.50.
        format.maximumFractionDigits = maxOf(price.decimals, minimumFractionDigits)
        return format.format(price.value)
    }

    /** [formatPrice], under the name the voucher and item screens call. */
    @JvmStatic
    fun format(price: Price?, minimumFractionDigits: Int): String = formatPrice(price, minimumFractionDigits)

    /** A distance in km as a card shows it ("850 m", "2.4 km"). */
    @JvmStatic
    fun formatDistance(distance: Double): String = distance.formatDistanceForUI()
}
