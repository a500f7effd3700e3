/*
 * Binds the shared items list to SolbeNiaListItem rows and gives each row the adapter's mode.
 * Items and mode are changed from outside, so callers must notify the adapter afterwards.
 */
package solbenia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Consumer
import com.app.tgtg.model.remote.item.response.Item

class SolbeNiaAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onShowConsumer: Consumer? = null
    var onDeleteConsumer: Consumer? = null
    var mode = 0
    val items = arrayListOf<Item>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ItemViewHolder) {
            val listItem = holder.itemView as SolbeNiaListItem
            listItem.setItem(items[i])
            listItem.setMode(mode)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder =
        ItemViewHolder(SolbeNiaListItem(parent.context, onShowConsumer!!, onDeleteConsumer!!))
}
