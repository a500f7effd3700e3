/*
 * Inflates a fixed layout at full width and wrapped height, and ignores whatever row it is given,
 * so it looks the same for every row.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RootLayoutBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class SearchAndFilterView2 : DiscoverRowView {

    constructor(context: Context) : super(context)

    /**
     * The init block runs after super(context), so context is already available to the inflater.
     */
    init {

        RootLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
    }
}
