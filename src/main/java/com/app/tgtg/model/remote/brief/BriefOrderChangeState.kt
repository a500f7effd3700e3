/*
 * The two changes the stored-order comparison flags: a moved pickup time or a cancellation.
 */
package com.app.tgtg.model.remote.brief

/** What changed in a stored [BriefOrder] since the previous list: its pickup time or its state. */
enum class BriefOrderChangeState {
    TIME_CHANGED,
    CANCELLED,
}
