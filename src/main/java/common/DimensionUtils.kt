package common

/** The receipt card's image and log helpers: one thing under the name its callers import. */
typealias DimensionUtils = utils.DimensionUtils
