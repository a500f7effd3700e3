package analytics

/** The app's analytics events; the constant's name is the event type sent to the backend. */
enum class AnalyticsEvent {
    DEBUG_SYSTEM_LOG_OUT,
    DEBUG_DISCOVER_SLOW_LOADING,
    DEBUG_CLASS_CAST_EXCEPTION,
    ACTION_ORDER_REDEEMED,
    SCREEN_CHECKOUT,
    ACTION_TRACKING_OPTIN,
    ACTION_HIDE_LOYALTY,
}
