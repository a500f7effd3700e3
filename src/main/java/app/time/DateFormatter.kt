package app.time

/** The app's date formatting (util.DateFormatter), as the discover card imports it. */
typealias DateFormatter = util.DateFormatter
