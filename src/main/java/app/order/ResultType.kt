package app.order

import kotlinx.serialization.Serializable

@Serializable
enum class ResultType {
    CONSUMER_GENERAL_QUESTION,
    BAD_ORDER_EXPERIENCE,
    DELIVERY_ISSUE,
    STORE_SUGGESTION
}
