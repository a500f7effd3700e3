package colors

/** The app's colour helpers (compat.ColorUtils), as the flash-sale card imports them. */
typealias ColorUtils = compat.ColorUtils
