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
}
