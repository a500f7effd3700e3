/*
 * Turns the backend's ISO-8601 UTC timestamps into Dates, epoch milliseconds, day and hour counts,
 * and display strings. Nearly everything goes through parseDate and then parseToMillis, which maps
 * an absent or malformed text to 0. As a result, helpers that compare with now treat such a text
 * as long past, while the formatters that want empty output check for null first. Day comparisons
 * use the device's zone through java.time. Display text comes either from a SimpleDateFormat built
 * per call in the default locale and zone, or from Android's DateFormat, which follows the
 * device's clock settings. Many members only forward to another under a different name, so
 * changing the target changes all of its aliases.
 */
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
        // Only DateTimeParseException is caught; Instant.parse throws it for any text that is not
        // an ISO instant, such as a bare date without a time, and that text yields null.
        try { java.util.Date.from(java.time.Instant.parse(it)) } catch (e: java.time.format.DateTimeParseException) { null }
    }

    /** Whole days from now until [date] (0 when absent or past); [roundUp] counts a started day as one. */
    fun daysUntil(date: java.util.Date?, roundUp: Boolean): Long {
        // The elvis return exits with 0 for a null date before the clock is read.
        val ms = (date?.time ?: return 0L) - System.currentTimeMillis()
        // A date in the past or exactly now gives 0, never a negative count.
        if (ms <= 0) return 0L
        // One day is 86,400,000 ms.
        val day = java.util.concurrent.TimeUnit.DAYS.toMillis(1)
        // Adding day - 1 before the integer division rounds up. A gap of 25 hours (90,000,000 ms)
        // gives 2 with roundUp and 1 without, while exactly 24 hours gives 1 either way.
        return if (roundUp) (ms + day - 1) / day else ms / day
    }

    /** Whole days since [date] (0 when absent or in the future). */
    fun daysSince(date: java.util.Date?): Long =
        ((System.currentTimeMillis() - (date?.time ?: return 0L)) / java.util.concurrent.TimeUnit.DAYS.toMillis(1)).coerceAtLeast(0L)

    /** The current time in epoch milliseconds. */
    fun now(): Long = System.currentTimeMillis()

    /** A backend UTC timestamp in epoch milliseconds; 0 (the distant past) when absent or malformed. */
    fun parseToMillis(text: String?): Long = parseDate(text)?.time ?: 0L

    /** [parseToMillis] and [now], as the active-order banner names them. */
    fun parseTimeMillis(text: String?): Long = parseToMillis(text)

    fun currentTimeMillis(): Long = now()

    /** Whether the backend UTC timestamp [text] is now or past; a malformed one counts as past. */
    fun hasStarted(text: String): Boolean = parseToMillis(text) <= now()

    /** Whether the time [text] names has come (a pickup window under way once its start). */
    fun isCurrent(text: String?): Boolean = parseToMillis(text) <= now()

    /** The time of day of a backend UTC timestamp in the device's zone and clock format, e.g. "14:05"; empty when absent. */
    fun formatTime(context: android.content.Context, text: String?): String = text?.let {
        // getTimeFormat follows the device's 12/24-hour setting and default zone. Only null gives
        // empty output; a malformed text becomes 0 ms and is shown as the epoch's time.
        android.text.format.DateFormat.getTimeFormat(context).format(java.util.Date(parseToMillis(it)))
    }.orEmpty()

    /** The date of a backend UTC timestamp in the device's zone and date format; empty when absent. */
    fun formatDate(context: android.content.Context, text: String?): String = text?.let {
        // As with formatTime, a malformed text is shown as the epoch's date in the device's zone,
        // because parseToMillis maps it to 0.
        android.text.format.DateFormat.getDateFormat(context).format(java.util.Date(parseToMillis(it)))
    }.orEmpty()

    /** [formatDate] by the name the contact form's receipt card (app.contactus.ReceiptItemView) calls it by. */
    fun format(context: android.content.Context, text: String?): String = formatDate(context, text)

    /** Whether the backend UTC timestamp [text] falls on today's date in the device's zone (false when absent). */
    fun isToday(text: String?): Boolean = text != null && daysFromToday(text) == 0L

    /** Whether [text] falls on today's or tomorrow's date (false when absent). */
    fun isTodayOrTomorrow(text: String?): Boolean = text != null && daysFromToday(text) in 0L..1L

    /** A backend UTC timestamp as a calendar in the device's zone (now when absent or malformed). */
    fun toCalendar(text: String?): java.util.Calendar = java.util.Calendar.getInstance().apply {
        // getInstance starts from the current time in the default zone and locale, and only a
        // parsed date replaces it.
        parseDate(text)?.let { time = it }
    }

    /** The time of day of [calendar], e.g. "14:05", in 24-hour form, or with am/pm when [twelveHour]. */
    fun formatTime(calendar: java.util.Calendar, twelveHour: Boolean): String =
        SimpleDateFormat(if (twelveHour) "h:mm a" else "HH:mm", Locale.getDefault()).apply { timeZone = calendar.timeZone }.format(calendar.time)

    /** Whether the backend UTC timestamp [text] falls on tomorrow's date in the device's zone. */
    fun isTomorrow(text: String): Boolean = daysFromToday(text) == 1L

    /**
     * Counts calendar days, not 24-hour spans, between today and the timestamp's local date. At
     * 23:00 local time, a timestamp at 01:00 the next day gives 1 although it is two hours away.
     * Past days give negative counts.
     */
    private fun daysFromToday(text: String): Long {
        // The zone is read once, so both dates are taken in the same zone.
        val zone = java.time.ZoneId.systemDefault()
        // A malformed text maps to epoch 0, which gives a large negative count, so isToday and
        // isTomorrow are false for it.
        val day = java.time.Instant.ofEpochMilli(parseToMillis(text)).atZone(zone).toLocalDate()
        // The result is positive when the timestamp's day lies after today.
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(zone), day)
    }

    /** Whether [text] is a pickup start today or tomorrow (a near pickup, shown by its time alone). */
    fun isEmptyDate(text: String?): Boolean = text != null && (isToday(text) || isTomorrow(text))

    /** Whole hours from now until [date] (0 when absent or past). */
    fun hoursUntil(date: java.util.Date?): Long =
        ((date?.time ?: return 0L) - System.currentTimeMillis()).coerceAtLeast(0L) / java.util.concurrent.TimeUnit.HOURS.toMillis(1)

    /** A pickup window's times in the device's clock format, e.g. "14:00 - 16:00"; empty without both ends. */
    fun formatTime(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval): String {
        // A missing end returns empty rather than half a range.
        val start = interval.intervalStart ?: return ""
        val end = interval.intervalEnd ?: return ""
        // Each end goes through the Context overload, so both use the device's zone and 12/24-hour
        // format.
        return formatTime(context, start) + " - " + formatTime(context, end)
    }

    /** A date as a card shows it, e.g. "14 Dec" ([withYear]: "14 Dec 2026"); empty when absent. */
    fun formatDate(date: java.util.Date?, withYear: Boolean): String {
        // A null date gives empty text instead of throwing in format.
        if (date == null) return ""
        // The formatter is built per call in the default locale, so month abbreviations follow the
        // device language; the default zone decides the day.
        return SimpleDateFormat(if (withYear) "d MMM yyyy" else "d MMM", Locale.getDefault()).format(date)
    }

    /**
     * A pickup window as a card shows it: its date and times ("14 Dec 14:00 - 16:00"); [state] INACTIVE_TODAY or a
     * window without both ends reads closed. [shouldIncludePickupIntervalText] gives a card's own text, without the year.
     */
    fun formatPickupInterval(
        context: android.content.Context,
        interval: com.app.tgtg.model.remote.item.PickupInterval,
        state: com.app.tgtg.model.remote.item.response.ItemState,
        shouldIncludePickupIntervalText: Boolean,
    ): String {
        // The closed label wins over any times, so INACTIVE_TODAY reads closed even when the
        // window is complete.
        if (state == com.app.tgtg.model.remote.item.response.ItemState.INACTIVE_TODAY || interval.intervalStart == null || interval.intervalEnd == null) {
            // The label is resolved in the context's locale.
            return context.getString(com.app.tgtg.R.string.store_item_label_closed)
        }
        // The date comes from the start alone, so a window ending after midnight shows its start
        // day; the year is added only when shouldIncludePickupIntervalText is false.
        return formatDate(parseDate(interval.intervalStart), !shouldIncludePickupIntervalText) + " " + formatTime(context, interval)
    }

    /** [formatPickupInterval] (the parcel card's name for it). */
    fun formatPickup(
        context: android.content.Context,
        interval: com.app.tgtg.model.remote.item.PickupInterval,
        state: com.app.tgtg.model.remote.item.response.ItemState,
        short: Boolean,
    ): String = formatPickupInterval(context, interval, state, short)

    /** Milliseconds from now until the backend UTC timestamp [text]; negative when past, absent or malformed. */
    fun timeUntil(text: String?): Long = parseToMillis(text) - now()

    /** A month of a year as the impact screens head it, e.g. "December 2026". */
    fun formatMonthYear(month: Int, year: Int): String =
        java.time.YearMonth.of(year, month).format(java.time.format.DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))

    /** The day of a backend UTC timestamp as a list shows it, e.g. "Mon 14 Dec"; empty when absent. */
    fun formatDay(@Suppress("UNUSED_PARAMETER") context: android.content.Context, text: String?): String =
        parseDate(text)?.let { SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(it) }.orEmpty()


    /** The date of a backend UTC timestamp as a card shows it, with its year (see [formatDate]); empty when absent. */
    fun formatDate(text: String?): String = formatDate(parseDate(text), true)
    /** Whether [text] is a backend timestamp that can be read. */
    fun isValidDate(text: String?): Boolean = parseDate(text) != null

    /** Whether [text] is a backend timestamp that can be read (as [isValidDate]). */
    fun isParseable(text: String?): Boolean = isValidDate(text)

    /** Whether a pickup starting at [text] is near (today or tomorrow); false when absent. */
    fun isInNearFuture(text: String?): Boolean = isEmptyDate(text)

    /** A pickup window's times, as a list row shows them after "Today" or "Tomorrow". */
    fun getPickupTimeRange(context: android.content.Context, interval: com.app.tgtg.model.remote.item.PickupInterval): String =
        formatTime(context, interval)

    /** A pickup window with its date, as a list row shows one beyond tomorrow (see [formatPickupInterval]). */
    fun getPickupText(
        context: android.content.Context,
        interval: com.app.tgtg.model.remote.item.PickupInterval,
        state: com.app.tgtg.model.remote.item.response.ItemState,
        short: Boolean,
    ): String = formatPickupInterval(context, interval, state, short)

    /** A birth date with the month's name, e.g. "15 March 1990"; [month] is zero-based, as a DatePicker gives it. */
    fun formatWithMonthName(year: Int, month: Int, day: Int): String =
        SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(java.util.GregorianCalendar(year, month, day).time)

    /** [formatWithMonthName], as the profile screen's observer calls it. */
    fun formatDate(year: Int, month: Int, day: Int): String = formatWithMonthName(year, month, day)

    /** A backend UTC timestamp in epoch milliseconds (the order screens' name for [parseToMillis]). */
    fun toMillis(text: String?): Long = parseToMillis(text)

    /** The backend's clock now: the device's, less the offset the last order list reply showed (OrderRepository.saveServerTime). */
    fun currentServerTime(): Long = now() - app.order4.AppSettings2.settings.getLong("timeScrew", 0L)

    /** A pickup time as day and time, e.g. "14 Dec 2026 18:00"; empty when absent. */
    fun formatPickupTime(context: android.content.Context, text: String?): String =
        if (text == null) "" else formatDate(context, text) + " " + formatTime(context, text)

    /** The pickup day of a backend UTC timestamp, as [formatDate] shows it. */
    fun formatPickupDate(context: android.content.Context, text: String?): String = formatDate(context, text)

    /** The time of a backend UTC timestamp in the time zone [zone] (e.g. a store's "Europe/Copenhagen"); empty when absent. */
    fun formatTimeInZone(text: String?, zone: String?): String = parseDate(text)?.let {
        // Hours are always 24-hour here, whatever the device setting.
        SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            // A null zone leaves the device's default zone. TimeZone.getTimeZone returns GMT for
            // an ID it does not know, so an unknown zone name shows UTC times.
            if (zone != null) timeZone = java.util.TimeZone.getTimeZone(zone)
        }.format(it)
    }.orEmpty()

    /** The day and month of a backend UTC timestamp, e.g. "14/12"; empty when absent. */
    fun formatShortDate(text: String?): String = parseDate(text)?.let {
        // Day first with two digits each, whatever order the locale usually uses.
        SimpleDateFormat("dd/MM", Locale.getDefault()).format(it)
    }.orEmpty()

    /** A backend UTC timestamp as date and time, e.g. "14 Dec 2026 14:05"; null when absent. */
    fun formatDateTime(text: String?): String? = parseDate(text)?.let {
        // Uses the device's default zone; unlike the other formatters, this one returns null
        // instead of empty text for an absent or unreadable timestamp.
        SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault()).format(it)
    }

    /** The day a reversal is expected: [bankDays] days after the backend UTC timestamp [date], as a card shows it. */
    fun formatReversalDate(bankDays: Int, date: String?): String =
        formatDate(java.util.Date(parseToMillis(date) + java.util.concurrent.TimeUnit.DAYS.toMillis(bankDays.toLong())), true)

    /** Whether [bankDays] days have passed since the backend UTC timestamp [date] (false when absent). */
    fun isReversalDue(bankDays: Int, date: String?): Boolean =
        date != null && parseToMillis(date) + java.util.concurrent.TimeUnit.DAYS.toMillis(bankDays.toLong()) <= now()

    /** [formatReversalDate], as the order status section names it. */
    fun formatEstimatedDays(bankDays: Int?, date: String?): String = formatReversalDate(bankDays ?: 0, date)

    /** [isReversalDue], as the order status section names it. */
    fun isReturnReached(bankDays: Int?, date: String?): Boolean = isReversalDue(bankDays ?: 0, date)

    /** [hasExpectedBankDaysPassed], as the reversal info click names it. */
    fun hasCompleted(bankDays: Int?, date: String?): Boolean = hasExpectedBankDaysPassed(bankDays, date)

    /** [isReversalDue] with no expected bank days counting as none. */
    fun hasExpectedBankDaysPassed(bankDays: Int?, date: String?): Boolean = isReversalDue(bankDays ?: 0, date)

    /** Milliseconds from now until [text] ([timeUntil]); negative once it passed. */
    fun millisUntil(text: String?): Long = timeUntil(text)

    /** Whether [text] lies ahead. */
    fun isInFuture(text: String?): Boolean = text != null && timeUntil(text) > 0
}

/** Whole days from now until this date (see [DateFormatter.daysUntil]). */
fun java.util.Date?.daysBetween(roundUp: Boolean): Long = DateFormatter.daysUntil(this, roundUp)

/** Whole hours from now until this date (see [DateFormatter.hoursUntil]). */
fun java.util.Date?.hoursBetween(): Long = DateFormatter.hoursUntil(this)
