package formatting

import java.util.Locale

/** A distance in km as shown on a card: metres under 1 km ("850 m"), km with one decimal above ("2.4 km"). */
fun Double.formatDistanceForUI(): String =
    if (this < 1.0) String.format(Locale.getDefault(), "%d m", (this * 1000).toInt())
    else String.format(Locale.getDefault(), "%.1f km", this)

/** A distance in km as a card shows it ([formatDistanceForUI]'s other name). */
fun Double.formatDistance(): String = formatDistanceForUI()
