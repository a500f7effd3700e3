package app.order

import kotlinx.serialization.Serializable

/**
 * Category a business user picks for a support request.
 */
@Serializable
enum class ContactReason {
}
