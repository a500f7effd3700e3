package app.discoverdata

/** A discover row's item card, as the bucket row's click forwarder names it. */
typealias DiscoverItem = app.discover3.BaseItemView
