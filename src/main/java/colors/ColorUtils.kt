package colors

/** The app's colour helpers (compat.ColorUtils), as the flash-sale card imports them, and the badges' colours. */
typealias ColorUtils = compat.ColorUtils
