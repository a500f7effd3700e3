/*
 * Drives the hidden stores screen from two LiveData streams, with the mode chosen at construction:
 * mode 0 takes the list of Items, and any other mode takes the screen mode number. The list branch
 * fills the adapter's items but never notifies it. Instead it posts mode 2 when the list is empty
 * and 0 otherwise, and the redraw comes from notifyDataSetChanged in the mode branch. That branch
 * also hides the loading view that DelegatingFunction position 0 shows during a removal.
 */
package solbenia

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.binding.HiddenStoresBinding as ScreenViewBinding

class SolbeNiaObserver(
    val binding: ScreenViewBinding,
    val activity: HiddenStoresActivity,
    val mode: Int
) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any) {
        when (mode) {
            // Hidden stores list
            0 -> {
                val list = o as List<Item>
                if (list.isEmpty()) {
                    binding.emptyAnimation.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyAnimation.playAnimation()
                    // postValue queues the value on the main thread, so the mode observer runs
                    // only after this call returns.
                    activity.viewModel.mode.postValue(2)
                } else {
                    val adapter = activity.adapter
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    binding.emptyAnimation.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                    binding.recyclerView.alpha = 1f
                    binding.recyclerView.visibility = View.VISIBLE
                    activity.viewModel.mode.postValue(0)
                }
            }
            // Screen mode: 0 browse, 1 edit, 2 empty
            else -> {
                val intValue = (o as Number).toInt()
                binding.loadingView.visibility = View.GONE
                val toolbar = binding.toolbar
                when (intValue) {
                    0 -> {
                        toolbar.actionButton.setImageResource(R.drawable.ic_pen_light_icon)
                        toolbar.actionButton.contentDescription =
                            activity.getString(R.string.hidden_store_voice_over_edit)
                        toolbar.actionButton.visibility = View.VISIBLE
                    }
                    1 -> {
                        toolbar.actionButton.setImageResource(R.drawable.ic_done)
                        toolbar.actionButton.contentDescription =
                            activity.getString(R.string.hidden_store_voice_over_save)
                        toolbar.actionButton.visibility = View.VISIBLE
                    }
                    2 -> {
                        // Empty mode hides the action button and the list; the list branch has
                        // already shown the empty animation and text.
                        toolbar.actionButton.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                    }
                }
                val adapter = activity.adapter
                // Each row gets the mode through setMode on rebind. With 2, rows match neither
                // branch and keep their last wiring, but the list is hidden.
                adapter.mode = intValue
                adapter.notifyDataSetChanged()
            }
        }
    }
}
