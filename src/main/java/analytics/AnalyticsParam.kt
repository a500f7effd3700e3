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
    AVAILABLE_STOCK,
    HAS_PURCHASE_LIMIT,
    HAS_DEFAULT_PAYMENT_METHOD,
    IS_SAVED_PAYMENT_METHOD,
    PAYMENT_METHOD,
    PAYMENT_PROVIDER,
    THREE_DS_ERROR_MESSAGE,
    STORE_ID,
    NO_DEFAULT_OR_SAVED_PAYMENT_METHOD,
    OPT_IN,
    TYPE,
    USER_ID,
    COUNTRY,
}
