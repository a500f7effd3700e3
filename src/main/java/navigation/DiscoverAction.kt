package navigation

/** What the main screen does on arrival (its "action" extra). */
enum class DiscoverAction {
    /** Shows the Discover tab. */
    FORCE_SHOW_DISCOVER
}
