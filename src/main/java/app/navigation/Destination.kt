/*
 * Names each destination of the main screen. Tab fragments return one of these as both their tab
 * and their screen type.
 */
package app.navigation

/** The destinations of the main screen's tabs: a tab fragment tells which one it is, the shell switches between them. */
enum class Destination {
    DISCOVER,
    BROWSE,
    FAVORITES,
    MANUFACTURER,
    MORE,

    /** The store's own page in business mode (the store sign-up ends there); the main screen has no tab for it yet. */
    MY_STORE,

    /** The Browse tab on its map page, or on its list page (a link's). */
    MAP,
    LIST,
}
