/*
 * Lists the rating reasons, each tied to its label string; the constant's name doubles as the tag
 * sent with the rating, and the POSITIVE_FEEDBACK_ prefix decides which reasons land on the
 * experience page.
 */
package ld

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * A reason the user picks on the rating screen: what was wrong with the bag's content or with the collection (a poor
 * rating; the rating screen asks more when the food was not fresh), or what was good (a good rating's experience page).
 */
enum class ReasonOption(@StringRes val label: Int) {
    CONTENT_NOT_FRESH(R.string.order_rating_reason_content_not_fresh),
    CONTENT_TOO_LITTLE(R.string.order_rating_reason_content_too_little),
    CONTENT_NOT_AS_EXPECTED(R.string.order_rating_reason_content_not_as_expected),
    SERVICE_UNFRIENDLY_STAFF(R.string.order_rating_reason_service_unfriendly_staff),
    SERVICE_LONG_WAIT(R.string.order_rating_reason_service_long_wait),
    SERVICE_STAFF_UNAWARE(R.string.order_rating_reason_service_staff_unaware),
    /**
     * Entries from here on are found by their name prefix, in declaration order, so renaming or
     * reordering them changes the experience page.
     */
    POSITIVE_FEEDBACK_GREAT_VALUE(R.string.order_rating_reason_great_value),
    POSITIVE_FEEDBACK_GREAT_QUANTITY(R.string.order_rating_reason_great_quantity),
    POSITIVE_FEEDBACK_DELICIOUS_FOOD(R.string.order_rating_reason_delicious_food),
    POSITIVE_FEEDBACK_FRIENDLY_STAFF(R.string.order_rating_reason_friendly_staff),
    POSITIVE_FEEDBACK_GREAT_VARIETY(R.string.order_rating_reason_great_variety),
    POSITIVE_FEEDBACK_QUICK_COLLECTION(R.string.order_rating_reason_quick_collection),
    /**
     * Renaming any constant changes the tag that is sent and tracked.
     */
    ;

    /** The tag the rating is sent and tracked with. */
    val id: String get() = name
}
