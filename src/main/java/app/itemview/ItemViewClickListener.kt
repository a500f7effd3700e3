/*
 * Click listener shared by several item view controls, with kind choosing the action. Kinds 0 and
 * 5 and the default call activity methods or the view model directly. Kinds 3, 4 and the default
 * read the view model's current item at click time and do nothing while it is null.
 */
package app.itemview

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.viewModelScope
import extensions.ViewExtensions
import utils.DimensionUtils

class ItemViewClickListener(
    private val activity: ItemViewActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0  -> {
                activity.scheduleBottomBarAnimation(true)
            }
            1  -> {
                activity.showPrePurchasePopup()
            }
            2  -> {
                // Loading is cleared before back navigation; postValue delivers the change
                // asynchronously on the main thread.
                activity.getViewModel().loadingData.postValue(false)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        3  -> {
            val d = activity.getViewModel().item.value as Item?
            if (d!= null) {
                val viewModel = activity.getViewModel()
                val itemViewViewModel = viewModel
                // The action runs in the view model's scope, so its lifetime follows the view
                // model rather than this click.
                ViewExtensions.launch(itemViewViewModel.viewModelScope, ItemViewAction(itemViewViewModel, d))
            }

        }
            4 -> {
                val d = activity.getViewModel().item.value as Item?
                if (d != null) {
                    val dimension: Int = DimensionUtils.dpToPx(48)
                    val dimension2: Int = DimensionUtils.dpToPx(10)
                    // The shared text is the item id embedded between a fixed prefix and a
                    // trailing slash; for example, id 42 ends in "/item/42/". It is sent as plain
                    // text through a chooser with an empty title.
                    val stringBuilder = "https://share.shop.example/item/" + d.information.itemId + "/"
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.TEXT", stringBuilder)
                    intent.setFlags(1)
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }
            5 -> {
                activity.showPrePurchasePopup()
            }
            else -> {
                // Any kind outside 0–5 lands here. The bottom bar animates only if the current
                // item has dynamic price info; a null item or null information does nothing.
                val d = activity.getViewModel().item.value as Item?
                val information = if (d != null) d.information else  null
                val dynamicPriceInfo = if (information != null) information.dynamicPriceInfo else null
                if (dynamicPriceInfo != null) {
                    activity.scheduleBottomBarAnimation(true)
                }
            }
        }
    }
}
