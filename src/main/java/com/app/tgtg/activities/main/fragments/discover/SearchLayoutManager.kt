package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.SearchFragment

/** The search results' layout manager under the name the search fragment gives it (its initRecyclerView's). */
typealias `FragmentSearch$initRecyclerView$1` = SearchLayoutManager

class SearchLayoutManager(val owner: SearchFragment) : LinearLayoutManager(owner.requireContext()) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Run the pending scroll once the layout shows at least one item
        if (owner.pendingScroll) {
            // A negative last visible position means no item is laid out yet.
            if (findLastVisibleItemPosition() < 0) {
                return
            }
            val firstVisible = findFirstVisibleItemPosition()
            val lastVisible = findLastVisibleItemPosition()

            if (lastVisible - firstVisible + 1 > 0) {
                owner.pendingScroll = false
                owner.scrollToFirst()
            }
        }
    }

    /**
     * Children without their own params fill the width and wrap their height.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}
