package utils

/** The view helpers (util.ViewUtils), as the post-purchase phone step names them. */
typealias ViewUtils = util.ViewUtils
