/*
 * Four named app targets plus GENERIC, one per share button.
 */
package sharing

/** Where a share button of the purchase-success screen shares to; GENERIC opens the system share sheet. */
enum class ShareType {
    FACEBOOK,
    INSTAGRAM,
    SNAPCHAT,
    TWITTER,
    GENERIC
}
