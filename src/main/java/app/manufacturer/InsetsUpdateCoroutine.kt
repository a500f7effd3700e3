/*
 * Applies a BottomInsets state to the item details screen: the top value pads the back, share and
 * item-name header views, and the bottom value sets the motion layout's progress.
 */
package app.manufacturer

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import app.ui.BottomInsets
import app.ui.applyProgress
import app.views.applyInset

fun ManufacturerItemDetailsActivity.updateInsets(state : BottomInsets) {
    binding.run {
        ibBackContainerMnu.applyInset(
            top = state.top
        )
        ibShareContainerMnu.applyInset(
            top = state.top
        )
        itemNameTopTvMnu.applyInset(
            top = state.top
        )
        motionLayoutMnu.applyProgress(
            state.bottom
        )
    }
}
