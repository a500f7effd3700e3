/*
 * The declaration order gives ordinals 0 to 3, with AWAITING_RESPONSE first.
 */
package app.discover

/** The state of a friend's referral invitation, as the user's mobileUserReferral names it. */
enum class InviteResponse {
    AWAITING_RESPONSE,
    RESPONSE_TIME_EXTENDED,
    ACCEPTED,
    DECLINED,
}
