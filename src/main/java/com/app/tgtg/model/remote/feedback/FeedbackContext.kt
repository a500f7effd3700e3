/*
 * Two constants naming the context a feedback entry comes from: DISCOVER or DEFAULT.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackContext {
    DISCOVER,
    DEFAULT
}
