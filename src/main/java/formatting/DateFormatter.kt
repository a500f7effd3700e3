package formatting

/** The receipt card's date format: one thing under the name its callers import. */
typealias DateFormatter = util.DateFormatter
