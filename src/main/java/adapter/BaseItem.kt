package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [BaseItemAdapter]: the layout it is inflated from, its view type (rows of one type share
 * holders), the holder made for its view, and how it binds into that holder.
 */
abstract class BaseItem {

    abstract fun getLayout(): Int

    abstract fun getType(): Int

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    /** Binds this row into [holder]; [payloads] are the partial changes the list was told of. */
    open fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: List<Any>) {}
}
