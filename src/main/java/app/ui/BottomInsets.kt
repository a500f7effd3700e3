package app.ui

/** The system bars' insets a screen pads its content by: [top] (status bar) and [bottom] (navigation bar). */
data class BottomInsets(val top: Int, val bottom: Int)
