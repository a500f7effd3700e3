/*
 * Inflates a fixed layout that fills the list width and keeps no reference to its binding, so
 * nothing in it changes after construction.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractDiscoverBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class LocationCardView(context: Context) : BaseItemView(context) {

    init {
        val inflater = LayoutInflater.from(context)
        AbstractDiscoverBinding.inflate(
            inflater,
            this,
            true
        )

        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Every row is ignored, so binding this view to any row leaves it unchanged.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
    }
}
