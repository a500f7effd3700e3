/*
 * Titled group of discover rows; addRow appends to the very list passed in, not a copy.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

class DiscoverSection(
    val title: String?,
    rows: ArrayList<DiscoverRow>
) {
    val rows: MutableList<DiscoverRow> = rows

    fun addRow(discoverRow: DiscoverRow) {
        rows.add(discoverRow)
    }
}
