package ranges

/** The values of a countdown (e.g. 3 downTo 0), one after the other. */
fun LongProgression.toCountdown(): List<Long> = toList()
