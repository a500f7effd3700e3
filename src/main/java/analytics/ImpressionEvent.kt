package analytics

/** One impression of an item on screen, queued by EventTracker until it is uploaded. */
data class ImpressionEvent(
    val event: String,
    val itemId: String,
    val time: String,
    /** The discover bucket (its filler type) the item was shown in; null outside a bucket. */
    val discoverBucketId: String? = null,
)
