/*
 * Wraps PushNotificationsSettings under the push_notifications_settings key; the field is null
 * when the key is absent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationSettingsRequestResponse(
    @SerialName("push_notifications_settings")
    val pushNotificationsSettings: PushNotificationsSettings? = null,
)
