/*
 * Feeds a RecyclerView from the mutable items list of DiscoverRow, using each row's layoutFile as
 * its view type. onCreateViewHolder builds a row view for each type, and onBindViewHolder hands
 * that view the row at its position. Callers change items directly; the adapter sends a
 * notification only for the removal it performs itself.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Consumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import app.discover2.CareersCardView
import app.discover2.DiscoverRowView
import app.discover2.HowDoesItWorkView
import app.discover2.selfRemovalRunnable

class DiscoverAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    val items = mutableListOf<DiscoverRow>()
    var rowListener: Consumer? = null

    /**
     * Returns the index of the first row whose runtime class matches f's, or -1 if there is none.
     * f's own content is ignored, so a fresh instance works as the key.
     */
    fun indexOfBucketType(f: DiscoverRow): Int {
        items.forEachIndexed { index, discoverRow ->
            if (discoverRow::class.java == f::class.java) return index
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int = items[position].layoutFile
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only the careers and how-does-it-work layouts are handled; any other layoutFile throws.
        val v: DiscoverRowView = when (viewType) {
            R.layout.discover_careers -> {
                CareersCardView(parent.context) {
                    rowListener?.invoke(it)
                }
            }
            R.layout.discover_how_does_it_work ->
                HowDoesItWorkView(parent.context).apply {
                    // Removes the personalised row if it is present, and tells rowListener in
                    // every case.
                    selfRemovalRunnable = {
                        val personalRow = indexOfBucketType(DiscoverRow.DiscoverPersonalisedRow())
                        if (personalRow != -1) {
                            items.removeAt(personalRow)
                            notifyItemRemoved(personalRow)
                        }
                        // The carousel hears it too: once no card is left, it leaves the feed and the cached feed goes stale.
                        rowListener?.invoke(DiscoverRow.DiscoverPersonalisedRow())
                    }
                }
            else -> {
                throw IllegalStateException("Unexpected value: $viewType")
            }
        }

        return ItemViewHolder(v)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.rowView.setDiscoverRow(items[position])
    }
}
