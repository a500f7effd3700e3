/*
 * The tracking receives the value strings, not the enum constant names.
 */
package app.discover

/** Where the user hid the loyalty card from; [value] is the tracked type. */
enum class HideLoyaltyType(val value: String) {
    BANNER("Banner"),
    POPUP("Popup"),
}
