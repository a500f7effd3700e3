/*
 * What the start-up call returns: the user and their settings, each null when the server leaves it
 * out.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartupResponse(
    val user: UserData? = null,
    @SerialName("user_settings")
    val userSettings: UserSettings? = null,
)
