package solbenia

import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.ui3.AlertDialogBuilder
import app.navigation.NavigationHelper as WebPageLauncher
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

// Several unrelated zero-argument actions; position selects which one runs
// In the build: position 0 (the hidden stores screen) and 1 (a link in an AlertDialogBuilder text,
// opened in the web view screen). Position 2 (cancelling the wait for a third-party payment) waits
// in pending/solbenia/DelegatingFunction.kt for its screen; positions 3 to 7 and 8 and above ran
// kotlinx.serialization's and OkHttp's own internals, which the served libraries run themselves.
@Suppress("UNCHECKED_CAST")
class DelegatingFunction(
    val receiver: Any?,
    val position: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Runs the side-effect actions of positions 0 and 1.
     */
    fun perform() {
        when (position) {
            // Remove the hidden store after the user confirmed
            0 -> {
                val activity = receiver as HiddenStoresActivity
                // The list is emptied and the loading view shown before the request so the removed
                // store disappears at once.
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.recyclerView.visibility = View.GONE
                val adapter = activity.adapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = activity.viewModel
                val deleteItem = argument as Item
                // Removal runs in the view model scope, so it continues independent of the dialog
                // that triggered it.
                model.viewModelScope.launch { removeHiddenStoreCoroutine(model, deleteItem) }
            }
            1 -> {
                val alertDialog = receiver as AlertDialogBuilder
                val url = (argument as URLSpan).url
                val activity = alertDialog.activity()
                // Nothing opens if the dialog has no activity.
                if (activity != null) {
                    WebPageLauncher.openWebView(
                        activity,
                        "allergensCustomUrl",
                        url,
                        R.string.item_view_description_tab_text
                    )
                }
            }
        }
    }

    /**
     * Positions 0, 1 and any other position run perform and return Unit.
     */
    override fun invoke(): Any? = when (position) {
        0 -> {
            perform()
            Unit
        }
        1 -> {
            perform()
            Unit
        }
        else -> {
            perform()
            Unit
        }
    }
}

