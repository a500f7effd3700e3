package app.navigation

/** The destinations of the main screen's tabs: a tab fragment tells which one it is, the shell switches between them. */
enum class Destination {
    DISCOVER,
    BROWSE,
    FAVORITES,
    MANUFACTURER,
    MORE,
}
