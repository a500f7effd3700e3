/*
 * Discover row holding a list of any element type, drawn with the carousel layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class CarouselRow(val items: ArrayList<*>) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_carousel
}
