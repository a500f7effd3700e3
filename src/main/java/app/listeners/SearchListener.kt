package app.listeners

import androidx.recyclerview.widget.RecyclerView

/** Told of a click on an entry of a row's list: [obj] is the entry, [adapter] the list's adapter. */
interface SearchListener {
    fun bind(obj: Any, adapter: RecyclerView.Adapter<*>)
}
