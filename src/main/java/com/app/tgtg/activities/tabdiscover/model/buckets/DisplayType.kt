/*
 * Names the display styles; BucketType groups them per bucket kind and copies each group into a
 * SupportedBucket.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

/** The ways the discover feed can show a bucket; the app tells the backend which ones it supports. */
enum class DisplayType {
    FAVORITES,
    CLASSIC,
    FLASH_SALES,
    MANUFACTURER,
    RECOMMENDATIONS,
    RATE_ORDER,
    USER_REFERRAL,
    STORE_REFERRAL,
    HOW_IT_WORKS,
    JOB_APPLICATION,
    CAROUSEL,
    DELIVERY_TAB,
    DYNAMIC_PRICE,
    DONATION,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,
    ALMOST_SOLD_OUT,
    SOLD_OUT,
    SUPERMARKET,
}
