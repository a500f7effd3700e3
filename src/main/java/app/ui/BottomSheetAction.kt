/*
 * Shifts one view's top and bottom padding by the change in the insets, so repeated emits don't
 * stack.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pads a screen's [view] by the system bars' insets as they arrive (BaseActivity.messageFlow): the
 * status bar's at the top, the navigation bar's at the bottom, in place of the insets applied before.
 */
class BottomSheetAction(private val activity: BaseActivity, private val view: View) : FlowCollector<BottomInsets> {

    override suspend fun emit(value: BottomInsets) {
        // With previous bottom 48 and new bottom 0, the bottom padding drops by 48; a null
        // previous adds the full insets.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + value.top - (value.previous?.top ?: 0),
            view.paddingRight,
            view.paddingBottom + value.bottom - (value.previous?.bottom ?: 0)
        )
    }
}
