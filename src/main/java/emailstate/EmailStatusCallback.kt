/*
 * Tags an email status request with its reason, so its answer is handled accordingly.
 */
package emailstate

/**
 * Why the email status was asked for: on opening the edit screen (only the status is shown) or
 * after a user action (the save-email dialog follows).
 */
enum class EmailStatusCallback {
    USER_ACTION,
    ON_CREATE_ACTIVITY,
}
