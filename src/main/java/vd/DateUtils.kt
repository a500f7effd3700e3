/*
 * Turns backend times into epoch milliseconds and gives a clock corrected by a stored skew, so the
 * two can be compared. For example, with the device 5000 ms ahead the stored skew is 5000, and
 * now() subtracts it.
 */
package vd

import app.order4.AppSettings2
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** Time helpers of the order screens; backend times are ISO-8601 strings in UTC. */
object DateUtils {

    /** The instant of an ISO-8601 time in epoch milliseconds; 0 for null or unreadable text. */
    fun toMillis(isoTime: String?): Long {
        if (isoTime.isNullOrEmpty()) return 0L
        return try {
            // OffsetDateTime.parse needs an offset such as Z or +02:00 in the text. Text without
            // one fails here and yields 0.
            OffsetDateTime.parse(isoTime).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            // Callers get 0, the epoch, instead of an exception, so they must treat 0 as no time.
            0L
        }
    }

    /**
     * The server's current time: the device clock less the skew OrderRepository stored as
     * "timeScrew" (device minus server) with the last order list.
     */
    fun now(): Long = System.currentTimeMillis() - AppSettings2.settings.getLong("timeScrew", 0L)
}
