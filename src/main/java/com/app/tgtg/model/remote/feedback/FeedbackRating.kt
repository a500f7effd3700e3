/*
 * Four feedback rating constants, declared in order SAD, NEUTRAL, HAPPY, then NONE.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackRating {
    SAD,
    NEUTRAL,
    HAPPY,
    NONE
}
