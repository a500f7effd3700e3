/*
 * List row showing a text and an optional icon in the extras card layout; createViewHolder makes
 * the ExtrasViewHolder that bindViewHolder then fills.
 */
package bravenor.support

import adapter.BaseItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds

class DiscoverExtrasItem(@JvmField val text: String, @JvmField val imageRes: Int) :
    BaseItem() {

    override fun getLayoutId(): Int {
        return R.layout.discover_search_extras_card
    }

    override fun getType(): Int {
        return ViewIds.discover_extras_item
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val holder = viewHolder as ExtrasViewHolder
        super.bindViewHolder(holder, payloads)
        holder.description.text = this.text
        // A negative imageRes skips the call, leaving the icon view as it was bound before.
        if (this.imageRes > -1) {
            holder.icon.setImageResource(this.imageRes)
        }
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return ExtrasViewHolder(v)
    }

}
