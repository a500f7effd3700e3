package dates

import util.DateFormatter

/** This ISO-8601 time in epoch milliseconds; 0 when it can't be read. */
fun String.parseTimestamp(): Long = DateFormatter.parseToMillis(this)

/** This ISO-8601 time in epoch milliseconds ([parseTimestamp]'s other name). */
fun String.parseToMillis(): Long = parseTimestamp()
