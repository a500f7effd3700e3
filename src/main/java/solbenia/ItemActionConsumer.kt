/*
 * Handles the row actions of the hidden stores screen, with the position fixed at construction
 * choosing what accept does with the Item it gets. Position 0 only asks for confirmation, and the
 * removal runs later through DelegatingFunction. Position 1 hands navigation to the view model,
 * and any other position acts as a back press.
 */
package solbenia

import android.os.Bundle
import app.callbacks.Consumer
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.ui3.AlertDialogBuilder
import navigation.NavigationCommand

class ItemActionConsumer(
    val activity: HiddenStoresActivity,
    val position: Int
) : Consumer {
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (position) {
            // Ask for confirmation before removing the hidden store
            0 -> {
                // A null item throws NullPointerException here, before any dialog is built.
                val item = (o as Item?)!!
                val alertDialog = AlertDialogBuilder(activity)
                alertDialog.setMessage(R.string.hidden_stores_remove_popup)
                alertDialog.setPositiveButtonText(R.string.hidden_stores_remove_popup_yes)
                alertDialog.setPositiveButtonBackground(R.drawable.button_primary_warning_bg_states)
                // The activity and item are captured, so pressing yes shows the loading view,
                // empties the adapter and launches removeHiddenStoreCoroutine for this item.
                alertDialog.setPositiveBtnAction(DelegatingFunction(activity, 0, item) as () -> Unit)
                alertDialog.setNegativeButtonText(R.string.hidden_stores_remove_popup_no)
                alertDialog.show()
            }
            // Open the item page
            1 -> {
                val item = o as Item?
                val model = activity.viewModel
                val selectedItem = item!!
                val bundle = Bundle()
                bundle.putParcelable("item", selectedItem)
                bundle.putString("item_id", selectedItem.information.itemId)
                // postValue delivers the command on the main thread later, so the screen changes
                // only when an observer of navigationEvent handles it.
                model.navigationEvent.postValue(NavigationCommand(ItemViewActivity::class.java, bundle))
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}

// The dialog's button texts ([AlertDialogBuilder.setPositiveText], [AlertDialogBuilder.setNegativeText]), as this
// screen names them.
private fun AlertDialogBuilder.setPositiveButtonText(positiveText: Int) = setPositiveText(positiveText)

private fun AlertDialogBuilder.setNegativeButtonText(negativeText: Int) = setNegativeText(negativeText)
