package app.order

import kotlinx.serialization.Serializable

@Serializable
enum class ContactMethod {
    CANCEL_ORDER,
    MISSED_COLLECTION_WINDOW,
    MISSED_COLLECTION_CONTACT_AGAIN,
    STORE_CLOSED,
    ALLERGIC_TO_ORDER,
    DELIVERY_PROBLEM
}
