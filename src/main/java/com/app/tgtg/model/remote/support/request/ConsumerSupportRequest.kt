/*
 * A support request from the app, sent as JSON with snake_case keys. Every field except the
 * app-request flag is optional and defaults to null.
 */
package com.app.tgtg.model.remote.support.request

import app.order.ContactMethod
import app.order.ResultType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportRequest(
    @SerialName("picture_urls")
    val pictureUrls: Array<String>? = null,
    val message: String? = null,
    val subject: String? = null,
    val topic: ResultType? = null,
    @SerialName("contact_method")
    val contactMethod: ContactMethod? = null,
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("refund_options")
    val refundOptions: Array<String>? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("is_app_request")
    val isAppRequest: Boolean = false,
)
