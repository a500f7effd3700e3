/*
 * Shows one hidden store as a row: it wraps an inflated layout, shows the store's title and logo,
 * and forwards taps to the consumers it was built with. setItem stores the item that later clicks
 * pass on, and setMode wires which view reacts. The adapter calls both on every bind, so a
 * recycled row gets the new item and wiring.
 */
package solbenia

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.Consumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.binding.SolbeNiaListItemBinding
import utils.DimensionUtils
import util.ViewUtils as ViewBinding

class SolbeNiaListItem(
    context: Context,
    val onShowConsumer: Consumer,
    val onDeleteConsumer: Consumer
) : LinearLayout(context) {
    var binding: SolbeNiaListItemBinding
    private var currentItem: Item? = null

    init {
        // attachToRoot is false, so the layout is added once by addView below and this
        // LinearLayout becomes its parent.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hidden_store_list_item, this, false)
        addView(view)
        binding = run {
            // Remembers the first view that could not be found
            var missingId = R.id.container
            val container = ViewBinding.findChildViewById(view, R.id.container) as ConstraintLayout?
            if (container != null) {
                missingId = R.id.ivDelete
                val ivDelete = ViewBinding.findChildViewById(view, R.id.ivDelete) as ImageView?
                if (ivDelete != null) {
                    missingId = R.id.ivOpen
                    val ivOpen = ViewBinding.findChildViewById(view, R.id.ivOpen) as ImageView?
                    if (ivOpen != null) {
                        missingId = R.id.ivStoreLogo
                        val ivStoreLogo = ViewBinding.findChildViewById(view, R.id.ivStoreLogo) as ImageView?
                        if (ivStoreLogo != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewBinding.findChildViewById(view, R.id.tvTitle) as TextView?
                            if (tvTitle != null) {
                                return@run SolbeNiaListItemBinding(
                                    view as LinearLayout,
                                    container,
                                    ivDelete,
                                    ivOpen,
                                    ivStoreLogo,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun setSelectableBackground(selectable: Boolean) {
        if (selectable) {
            val outValue = TypedValue()
            // With resolveRefs true, the attribute resolves to a drawable resource id that becomes
            // the container's background; 0 below clears it.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            binding.container.setBackgroundResource(outValue.resourceId)
        } else {
            binding.container.setBackgroundResource(0)
        }
    }

    fun getItem(): Item? = currentItem

    fun setItem(item: Item) {
        currentItem = item
        // If storeNameAndBranch is "A" and DimensionUtils.getStoreName gives "B", the title is "A
        // (B)"; with no branch name it is just "B".
        val title = if (item.store.storeNameAndBranch != null)
            item.store.storeNameAndBranch + " (" + DimensionUtils.getStoreName(context, item) + ")"
        else DimensionUtils.getStoreName(context, item)
        binding.tvTitle.text = title
        // The delete icon's spoken label is the format resource filled in with the same title.
        binding.ivDelete.contentDescription = String.format(
            resources.getString(R.string.hidden_store_voice_over_delete_store),
            title
        )
        val currentUrl = item.logoPicture.currentUrl
        val logoView = binding.ivStoreLogo
        DimensionUtils.loadImage(currentUrl, logoView)
    }

    fun setMode(i1: Int) {
        if (i1 == 0) {
            binding.ivOpen.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            setSelectableBackground(true)
            binding.root.isClickable = false
            // In browse mode the whole row is the click target and sends the item to
            // onShowConsumer; the delete icon keeps any earlier listener but is GONE.
            setOnClickListener(
                ItemClickListener(
                    this,
                    0
                )
            )
        } else if (i1 == 1) {
            binding.ivDelete.visibility = View.VISIBLE
            binding.ivOpen.visibility = View.GONE
            setSelectableBackground(false)
            // In edit mode only the delete icon reacts, and it sends the item to onDeleteConsumer.
            // Any mode other than 0 or 1 changes nothing.
            setOnClickListener(null)
            binding.root.isClickable = false
            binding.ivDelete.setOnClickListener(
                ItemClickListener(
                    this,
                    1
                )
            )
        }
    }
}
