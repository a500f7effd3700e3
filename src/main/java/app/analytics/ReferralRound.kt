/*
 * Three referral rounds, declared in the order they occur.
 */
package app.analytics

/** The round of a friend referral the welcome dialog is shown for (first invitation, second or third voucher). */
enum class ReferralRound {
    FIRST,
    SECOND,
    THIRD,
}
