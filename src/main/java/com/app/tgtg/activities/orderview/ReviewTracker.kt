/*
 * A list that only grows: register appends each screen, duplicates included, and nothing here
 * reads or clears it.
 */
package com.app.tgtg.activities.orderview

/** Keeps the screens that have asked Play for an in-app review card during this run ([registry]). */
class ReviewTracker {
    val registry = Registry()

    class Registry {
        private val screens = mutableListOf<Any>()

        fun register(screen: Any) {
            screens.add(screen)
        }
    }
}
