package app.contactus

/** Why a support request was stopped as the wrong topic for the order's pickup time. */
enum class WrongTopicType {
    /** Cancelling once the pickup window has ended. */
    CANCEL_ORDER,

    /** Reporting a missed collection while the pickup window is still open. */
    MISSED_COLLECTION
}
