/*
 * Holds one Discover row view so the adapter can bind a row to it.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView

class BucketViewHolder(val bucketView: DiscoverRowView) : RecyclerView.ViewHolder(bucketView)
