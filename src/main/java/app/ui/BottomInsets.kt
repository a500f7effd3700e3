package app.ui

/**
 * The system bars' insets a screen pads its views by: [top] (status bar) and [bottom] (navigation
 * bar), with the [previous] insets they replaced. Each screen keeps the latest in
 * BaseActivity.messageFlow.
 */
data class BottomInsets(val top: Int, val bottom: Int, val previous: BottomInsets?) {

    /** The bottom inset, the space the navigation bar takes. */
    val bottomInset: Int get() = bottom

    /** The top inset, by which a screen's header keeps clear of the status bar. */
    val headerInset: Int get() = top

    /** The bottom inset, by which a screen's content keeps clear of the navigation bar. */
    val contentInset: Int get() = bottom
}
