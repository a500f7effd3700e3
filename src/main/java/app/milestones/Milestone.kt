package app.milestones

/**
 * A store's milestone as its page shows it (a badge): the [threshold] the store passed, and the
 * text ([textRes], with the threshold) that says so.
 */
interface Milestone {
    val threshold: Int
    val textRes: Int
}
