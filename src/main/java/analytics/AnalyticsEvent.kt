package analytics

/** The app's analytics events; the constant's name is the event type sent to the backend. */
enum class AnalyticsEvent {
    DEBUG_SYSTEM_LOG_OUT,
    DEBUG_DISCOVER_SLOW_LOADING,
    DEBUG_CLASS_CAST_EXCEPTION,
    ACTION_ORDER_REDEEMED,
    SCREEN_CHECKOUT,
    CORE_AVAILABLE_PRODUCT_PRESENTED,
    CORE_UNAVAILABLE_PRODUCT_PRESENTED,
    SCREEN_ITEM,
    TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
}
