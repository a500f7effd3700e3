package util

import java.text.SimpleDateFormat
import java.util.Locale

/** Date and time formats of the app; SimpleDateFormat is not thread-safe, so one per thread. */
object DateFormatter {

    /** Time of day as the backend takes it in tracking events, e.g. "14:05:09". */
    val timeFormat: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("HH:mm:ss", Locale.US) }

    /** Calendar date as the backend takes it in tracking events, e.g. "2026-12-14". */
    val dateFormat: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

    /** Parses the backend's UTC timestamps ("2026-12-14T10:00:00Z", with or without fractions); null when absent or malformed. */
    fun parseDate(text: String?): java.util.Date? = text?.let {
        try { java.util.Date.from(java.time.Instant.parse(it)) } catch (e: java.time.format.DateTimeParseException) { null }
    }

    /** Whole days from now until [date] (0 when absent or past); [roundUp] counts a started day as one. */
    fun daysUntil(date: java.util.Date?, roundUp: Boolean): Long {
        val ms = (date?.time ?: return 0L) - System.currentTimeMillis()
        if (ms <= 0) return 0L
        val day = java.util.concurrent.TimeUnit.DAYS.toMillis(1)
        return if (roundUp) (ms + day - 1) / day else ms / day
    }

    /** Whole days since [date] (0 when absent or in the future). */
    fun daysSince(date: java.util.Date?): Long =
        ((System.currentTimeMillis() - (date?.time ?: return 0L)) / java.util.concurrent.TimeUnit.DAYS.toMillis(1)).coerceAtLeast(0L)

    /** The current time in epoch milliseconds. */
    fun now(): Long = System.currentTimeMillis()

    /** A backend UTC timestamp in epoch milliseconds; 0 (the distant past) when absent or malformed. */
    fun parseToMillis(text: String?): Long = parseDate(text)?.time ?: 0L

    /** Whether the backend UTC timestamp [text] is now or past; a malformed one counts as past. */
    fun hasStarted(text: String): Boolean = parseToMillis(text) <= now()

    /** The time of day of a backend UTC timestamp in the device's zone and clock format, e.g. "14:05". */
    fun formatTime(context: android.content.Context, text: String): String =
        android.text.format.DateFormat.getTimeFormat(context).format(java.util.Date(parseToMillis(text)))

    /** The date of a backend UTC timestamp in the device's zone and date format. */
    fun formatDate(context: android.content.Context, text: String): String =
        android.text.format.DateFormat.getDateFormat(context).format(java.util.Date(parseToMillis(text)))

    /** Whether the backend UTC timestamp [text] falls on today's date in the device's zone. */
    fun isToday(text: String): Boolean = daysFromToday(text) == 0L

    /** Whether the backend UTC timestamp [text] falls on tomorrow's date in the device's zone. */
    fun isTomorrow(text: String): Boolean = daysFromToday(text) == 1L

    private fun daysFromToday(text: String): Long {
        val zone = java.time.ZoneId.systemDefault()
        val day = java.time.Instant.ofEpochMilli(parseToMillis(text)).atZone(zone).toLocalDate()
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(zone), day)
    }

    /** Milliseconds from now until the backend UTC timestamp [text]; negative when past, absent or malformed. */
    fun timeUntil(text: String?): Long = parseToMillis(text) - now()
}
