/*
 * Contact-form reasons. Each one carries the string resource that the form displays through
 * ContactUsItem.get().
 */
package app.order

import com.app.tgtg.R
import kotlinx.serialization.Serializable
import options.ContactUsItem

/**
 * Serializable lets these values travel inside serialized form data by name.
 */
@Serializable
enum class ContactMethod(val textRes: Int) : ContactUsItem {
    CANCEL_ORDER(R.string.contact_us_reason_cancel_order),
    MISSED_COLLECTION_WINDOW(R.string.contact_us_reason_missed_collection_window),
    MISSED_COLLECTION_CONTACT_AGAIN(R.string.contact_us_reason_missed_collection_contact_again),
    STORE_CLOSED(R.string.contact_us_reason_store_closed),
    ALLERGIC_TO_ORDER(R.string.contact_us_reason_allergic_to_order),
    DELIVERY_PROBLEM(R.string.contact_us_reason_delivery_problem);

    /**
     * Returns the resource id, not the text; the caller resolves it against a Context.
     */
    override fun get() = textRes
}
