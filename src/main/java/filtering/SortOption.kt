/*
 * Each constant carries the string resource of its label; RELEVANCE is the FilterParams default,
 * and any other choice makes the filters count as active.
 */
package filtering

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The orders the offer lists can be sorted in, with the name the sort bar shows; the backend sorts by its name. */
enum class SortOption(@StringRes val stringResId: Int) {
    /** The backend's own order (no sorting asked for). */
    RELEVANCE(R.string.sort_option_relevance),
    DISTANCE(R.string.sort_option_distance),
    PRICE(R.string.sort_option_price),
    PICKUP_TIME(R.string.sort_option_pickup_time),
}
