/*
 * Names the item sources that BucketType lists for an item bucket.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

/** The fillers (sources of items) an item bucket of the discover feed can be filled from. */
enum class BucketFiller {
    FAVORITES,
    FLASH_SALES,
    CATEGORY,
    CLASSIC,
    RECOMMENDATIONS,
    /**
     * Not in ITEM's fixed list; getSupportedBuckets adds it only for a charity user.
     */
    CHARITY,
    MANUFACTURER,
    DELIVERY_TAB,
}
