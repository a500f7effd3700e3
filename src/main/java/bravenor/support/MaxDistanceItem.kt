/*
 * List row that shows one text line in the max-distance layout, with the max-distance item id as
 * its view type and binding through a TitleViewHolder.
 */
package bravenor.support

import adapter.BaseItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds

class MaxDistanceItem(val text: String) : BaseItem() {

    override fun getLayoutId(): Int {
        return R.layout.discover_search_max_distance_view
    }

    override fun getType(): Int {
        return ViewIds.browse_search_max_distance_item
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The holder must come from createViewHolder, or the cast throws.
        val holder = viewHolder as TitleViewHolder
        super.bindViewHolder(holder, payloads)
        holder.title.text = this.text
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return TitleViewHolder(v)
    }

}
