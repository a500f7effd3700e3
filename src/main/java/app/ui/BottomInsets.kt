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

    /** The bottom inset, the height a screen's bottom spacing grows by ("how it works"). */
    val extraHeight: Int get() = bottom

    /** The bottom inset, the margin a screen's bottom buttons keep from the navigation bar. */
    val bottomMargin: Int get() = bottom

    /** The bottom inset, the margin the phone explanation step's no button keeps from the navigation bar. */
    val negativeButtonState: Int get() = bottom

    /** The bottom inset, as the badges screen counts it. */
    val count: Int get() = bottom
}
