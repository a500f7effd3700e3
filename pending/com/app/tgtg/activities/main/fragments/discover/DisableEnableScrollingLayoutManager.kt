/*
 * A linear layout manager whose overridden f always returns the flag fixed at construction.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager

class DisableEnableScrollingLayoutManager(private val scrollingEnabled: Boolean) : LinearLayoutManager() {
    override fun f(): Boolean {
        return scrollingEnabled
    }
}
