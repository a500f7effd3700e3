package navigation

/** What the main screen does on arriving at its tab ([NavigationBuilder.action]): after a purchase, or a plain return to Discover. */
enum class DiscoverAction {
    FORCE_SHOW_DISCOVER,
    SHOW_SPLASH,
    PURCHASE_COMPLETE,
    MNU_PURCHASE_COMPLETE,
}
