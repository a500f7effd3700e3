package extensions

/** The app's small view and display helpers (utils.DimensionUtils), as the post-purchase phone step's insets collector names them. */
typealias DimensionUtils = utils.DimensionUtils
