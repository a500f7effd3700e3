package ld

/** The reasons each page of the rating screen offers. */
object ReasonOptions {
    /** What was wrong with the bag's content. */
    val contents = listOf(ReasonOption.CONTENT_NOT_FRESH, ReasonOption.CONTENT_TOO_LITTLE, ReasonOption.CONTENT_NOT_AS_EXPECTED)

    /** What was wrong with the collection. */
    val service = listOf(ReasonOption.SERVICE_UNFRIENDLY_STAFF, ReasonOption.SERVICE_LONG_WAIT, ReasonOption.SERVICE_STAFF_UNAWARE)

    /** What was good, on a good rating's experience page. */
    val experience = ReasonOption.entries.filter { it.name.startsWith("POSITIVE_FEEDBACK_") }
}
