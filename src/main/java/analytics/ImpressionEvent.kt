package analytics

/** One impression of an item on screen, queued by EventTracker until it is uploaded. */
data class ImpressionEvent(
    val event: String,
    val itemId: String,
    val time: String,
)
