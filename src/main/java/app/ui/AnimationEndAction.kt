/*
 * Moves the top views by the change in the status-bar inset and the bottom views by the change in
 * the navigation-bar inset, keeping the padding they already had.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pads a screen's top [views] by the status bar's inset and its bottom [extraViews] by the
 * navigation bar's, as the insets arrive (BaseActivity.messageFlow), in place of those applied before.
 */
class AnimationEndAction(
    private val views: Array<out View>,
    private val extraViews: Array<out View>
) : FlowCollector<BottomInsets> {

    override suspend fun emit(value: BottomInsets) {
        // Only the difference is added. If the previous top was 24 and the new one is 32, 8 is
        // added; on the first emit, previous is null, so the full value is added.
        val top = value.top - (value.previous?.top ?: 0)
        val bottom = value.bottom - (value.previous?.bottom ?: 0)
        views.forEach { it.setPadding(it.paddingLeft, it.paddingTop + top, it.paddingRight, it.paddingBottom) }
        extraViews.forEach { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom + bottom) }
    }
}
