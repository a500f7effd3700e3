package analytics

/** Parameters of an [AnalyticsEvent]; the constant's name is the key in the event's payload. */
enum class AnalyticsParam {
    STATUS_CODE,
    IS_FASTER_THAN_10S,
    IS_WIFI,
    EXCEPTION,
    ITEM_TYPE,
    CURRENCY,
    PRICE,
    STORE_NAME,
    ITEM_ID,
}
