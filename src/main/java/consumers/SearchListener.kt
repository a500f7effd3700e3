package consumers

/** A row's entry-click listener (app.listeners.SearchListener), as the parcels row imports it. */
typealias SearchListener = app.listeners.SearchListener
