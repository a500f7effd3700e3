package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of push notification the user gets: the daily reminder on the chosen week days, and
 * the order (transactional), available-meal (supply alert) and announcement messages. The
 * notification settings screen edits one in place and compares it with the saved one.
 */
@Serializable
data class PushNotificationsSettings(
    @SerialName("daily_reminder")
    val dailyReminder: DailyReminder? = DailyReminder(),
    var transactional: Boolean = true,
    @SerialName("supply_alerts")
    var supplyAlerts: Boolean = true,
    var announcements: Boolean = true,
)

/** The week days on which the daily reminder is sent. */
@Serializable
data class DailyReminder(
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var sunday: Boolean = false,
)
