package navigation

/** What the main screen does on arrival (its "action" extra). */
enum class DiscoverAction {
    /** Shows the Discover tab. */
    FORCE_SHOW_DISCOVER,

    /** Starts the app afresh from its splash screen. */
    SHOW_SPLASH,

    /** A purchase just ended (the post-purchase flow's last step). */
    PURCHASE_COMPLETE,

    /** A parcel (manufacturer item) purchase just ended. */
    MNU_PURCHASE_COMPLETE,
}
