/*
 * A plain enum; an EmailChangeEvent carries one of these back with the request's outcome.
 */
package emailstate

/**
 * What an email change on the account-details screen is for: saving a new address, cancelling a
 * pending change (by asking for the current address again), verifying the current address, or
 * resending the verification link.
 */
enum class EmailAction {
    SAVE_NEW_CHANGE,
    CANCEL_EMAIL_CHANGE,
    VERIFY_EMAIL,
    RESEND_LINK,
}
