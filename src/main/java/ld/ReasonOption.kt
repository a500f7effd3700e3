package ld

/** A reason the user picks for a poor content or service rating; the rating screen asks more when the food was not fresh. */
enum class ReasonOption {
    CONTENT_NOT_FRESH,
}
