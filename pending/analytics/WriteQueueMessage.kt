/*
 * Pairs a write type with an optional event for queueing.
 */
package analytics

import analytics.DataEvent

data class WriteQueueMessage(
    val type: WriteType,
    val event: DataEvent?
)
