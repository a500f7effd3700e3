package app.items

/** The nearby-stores card's holder (app.listeners.DiscoverItemViewHolder), as the heart's callback (ActionCallback kind 14) names it. */
typealias ItemViewHolder = app.listeners.DiscoverItemViewHolder
