package app.zenmelix

import androidx.recyclerview.widget.RecyclerView
import app.ui.BottomInsets
import extensions.ViewExtensions
import com.app.tgtg.activities.storeview.StoreViewActivity

/**
 * Applies the received insets to the back container, the toolbar and the item list.
 */
class StoreViewInsetsApplier(
    private val activity: StoreViewActivity
) {
    var insetsData: Any? = null

    fun apply() {
        // Throws if insetsData has not been set to a BottomInsets before apply() is called.
        val value = insetsData as BottomInsets
        ViewExtensions.applyInsets(activity.binding.ibBackContainer, value.top, 0, 13)
        ViewExtensions.applyInsets(activity.binding.storeViewToolbar, value.top, 0, 13)
        // The list takes only the bottom inset; the back container and toolbar take only the top.
        ViewExtensions.applyInsets(activity.binding.rvItemList as RecyclerView, 0, value.bottom, 7)
    }
}
