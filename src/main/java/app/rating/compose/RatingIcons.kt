/*
 * Pairs each star question with its drawable and string resources; the declaration order, Contents
 * then Service, is the order in which values() lists them.
 */
package app.rating.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R

/** The star questions of a poor rating: the bag's content and the collection, each with its icon and question. */
enum class RatingIcons(@DrawableRes val drawable: Int, @StringRes val question: Int) {
    Contents(R.drawable.ic_rating_contents, R.string.order_rating_bag_content),
    Service(R.drawable.ic_rating_service, R.string.order_rating_experience_during_collection),
}
