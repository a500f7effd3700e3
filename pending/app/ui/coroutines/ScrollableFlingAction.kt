package app.ui.coroutines

/**
 * Scrolls [scrollState] by [v] when [isVertical], otherwise by [v2].
 */
suspend fun scrollableFlingAction(isVertical: Boolean, scrollState: b3_2, v: Float, v2: Float) {
    // Only one axis is scrolled; the velocity for the other axis is dropped.
    if (isVertical) {
        wg.a_2.l(scrollState, v)
    } else {
        wg.a_2.l(scrollState, v2)
    }
}
