/*
 * List row with a title and description in the no-stores layout, bound through a
 * TitleDescriptionViewHolder made by createViewHolder.
 */
package bravenor.support

import adapter.BaseItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds

class NoStoresItem constructor(val title: String, val description: String) :
    BaseItem() {

    override fun getLayoutId(): Int {
        return R.layout.discover_search_no_stores_view
    }

    override fun getType(): Int {
        return ViewIds.browse_search_no_stores_item
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast holds only for holders from createViewHolder; both texts are set on every bind,
        // so recycled rows show no stale text.
        val holder = viewHolder as TitleDescriptionViewHolder
        super.bindViewHolder(holder, payloads)
        holder.title.text = this.title
        holder.description.text= this.description
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return TitleDescriptionViewHolder(v)
    }

}
