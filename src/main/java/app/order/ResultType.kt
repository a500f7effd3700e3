/*
 * Contact-form topics. Each has a title resource and the reasons, in list order, that it offers
 * for picking.
 */
package app.order

import com.app.tgtg.R
import kotlinx.serialization.Serializable
import options.ContactUsItem

/** The contact form's reasons, with the topics each offers to pick from. */
@Serializable
enum class ResultType(val titleRes: Int, val topics: List<ContactMethod> = emptyList()) : ContactUsItem {
    CONSUMER_GENERAL_QUESTION(R.string.contact_us_topic_general_question),
    /**
     * Topics left at the default empty list, such as CONSUMER_GENERAL_QUESTION and
     * STORE_SUGGESTION, offer no reason to pick.
     */
    BAD_ORDER_EXPERIENCE(R.string.contact_us_topic_bad_order_experience, listOf(ContactMethod.CANCEL_ORDER,
        ContactMethod.MISSED_COLLECTION_WINDOW, ContactMethod.MISSED_COLLECTION_CONTACT_AGAIN, ContactMethod.STORE_CLOSED,
        ContactMethod.ALLERGIC_TO_ORDER)),
    DELIVERY_ISSUE(R.string.contact_us_topic_delivery_issue, listOf(ContactMethod.DELIVERY_PROBLEM)),
    STORE_SUGGESTION(R.string.contact_us_topic_store_suggestion);

    override fun get() = titleRes
}
