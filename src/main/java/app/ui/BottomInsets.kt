package app.ui

/**
 * The system bars' insets a screen pads its views by: [top] (status bar) and [bottom] (navigation
 * bar), with the [previous] insets they replaced. Each screen keeps the latest in
 * BaseActivity.messageFlow.
 */
data class BottomInsets(val top: Int, val bottom: Int, val previous: BottomInsets?) {

    /** The bottom inset, the space the navigation bar takes. */
    val bottomInset: Int get() = bottom
}
