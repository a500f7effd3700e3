/*
 * A linear layout manager that, after a layout pass, runs the owner fragment's impression tracking
 * and clears its canPaginate flag, so later passes skip it until the owner sets the flag again.
 * Its default item params fill the width and wrap the height.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoritesFragment

class FavoritesLayoutManager(val owner: FavoritesFragment) : LinearLayoutManager() {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Runs only while the flag is set; it is cleared once items are shown
        if (!owner.canPaginate) {
            return
        }

        // A negative R0() ends the pass with the flag still set, so a later layout tries again.
        if (R0() < 0) {
            return
        }

        val firstVisible = Q0()
        val lastVisible = R0()

        // For example, Q0() = 0 and R0() = 0 give a count of 1, so tracking runs.
        if ((lastVisible - firstVisible + 1) > 0) {
            // The flag is cleared before tracking, so any layout that tracking triggers returns
            // early.
            owner.canPaginate = false
            owner.trackImpressions()
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

}
