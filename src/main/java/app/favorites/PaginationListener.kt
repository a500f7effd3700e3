/*
 * Loads more pages from RecyclerView scroll events, but only on downward scrolls (dy > 0). It
 * calls loadMore once the last visible position reaches the final entry and at least pageSize
 * entries are loaded. For example, with 20 entries, pageSize 20 and last visible 19, it loads.
 */
package app.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks a paged list for its next page ([loadMore]) when the user scrolls down to its last entry, once the list
 * holds at least one full page ([pageSize] entries) of [owner]'s items.
 */
class PaginationListener(
    @Suppress("UNUSED_PARAMETER") owner: Any,
    private val pageSize: Int,
    private val layoutManager: RecyclerView.LayoutManager,
    private val loadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val total = layoutManager.itemCount
        // The cast requires a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException here.
        val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (total >= pageSize && lastVisible >= total - 1) loadMore()
    }
}
