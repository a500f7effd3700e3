package colors

/** The badges' colours: one thing under the name its callers import. */
typealias ColorUtils = compat.ColorUtils
