package app.order

import com.app.tgtg.R
import kotlinx.serialization.Serializable

@Serializable
enum class ResultType(val titleRes: Int) {
    CONSUMER_GENERAL_QUESTION(R.string.contact_us_topic_general_question),
    BAD_ORDER_EXPERIENCE(R.string.contact_us_topic_bad_order_experience),
    DELIVERY_ISSUE(R.string.contact_us_topic_delivery_issue),
    STORE_SUGGESTION(R.string.contact_us_topic_store_suggestion)
}
