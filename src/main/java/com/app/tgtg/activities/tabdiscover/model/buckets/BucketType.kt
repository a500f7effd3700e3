/*
 * Records, for each kind of discover bucket, which fillers and display types the app can show, and
 * turns them into SupportedBucket request entries. Only ITEM has fillers; the other kinds pass
 * null. getSupportedBuckets builds one entry per kind, and for a charity user it adds CHARITY to
 * that call's copy of the item entry.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.SupportedBucket

/**
 * The kinds of bucket of the discover feed, each with what the app can show of it: the fillers of
 * an item bucket, the display types of the others.
 */
enum class BucketType(private val fillers: List<BucketFiller>?, private val displays: List<DisplayType>) {
    ITEM(
        listOf(BucketFiller.FAVORITES, BucketFiller.FLASH_SALES, BucketFiller.CATEGORY, BucketFiller.CLASSIC,
            BucketFiller.RECOMMENDATIONS, BucketFiller.MANUFACTURER, BucketFiller.DELIVERY_TAB),
        listOf(DisplayType.FAVORITES, DisplayType.CLASSIC, DisplayType.FLASH_SALES, DisplayType.MANUFACTURER, DisplayType.RECOMMENDATIONS),
    ),
    ACTION(
        null,
        listOf(DisplayType.RATE_ORDER, DisplayType.STORE_REFERRAL, DisplayType.HOW_IT_WORKS, DisplayType.JOB_APPLICATION,
            DisplayType.CAROUSEL, DisplayType.DELIVERY_TAB, DisplayType.DYNAMIC_PRICE, DisplayType.DONATION),
    ),
    HEADER(null, listOf(DisplayType.NOTHING_NEARBY, DisplayType.NOT_LIVE_HERE, DisplayType.ALMOST_SOLD_OUT, DisplayType.SOLD_OUT)),
    STORE(null, listOf(DisplayType.SUPERMARKET));

    /** A new entry on each read, so a caller may add display types to it. */
    val supportedBucket: SupportedBucket
        get() = SupportedBucket(name, fillers?.let { ArrayList(it) }, ArrayList(displays))

    companion object navigationHelper {
        /** One entry per bucket type, in enum order; a charity user's item bucket also takes charity offers. */
        fun getSupportedBuckets(userType: UserType): ArrayList<SupportedBucket> {
            val list = ArrayList<SupportedBucket>()
            for (bucketType in values()) {
                val bucket = bucketType.supportedBucket
                // This works on the fresh copy from supportedBucket, so CHARITY never leaks into
                // later calls. For a charity user the result is ITEM, ACTION, HEADER, STORE, with
                // ITEM's fillers holding eight values ending in CHARITY.
                if (bucketType == ITEM && userType == UserType.CHARITY_USER) bucket.fillerTypes?.add(BucketFiller.CHARITY)
                list.add(bucket)
            }
            return list
        }
    }
}
