/*
 * Shows provinces mixed with header rows in a RecyclerView: each item's type maps to view type 0
 * for a header or 1 for a province, and onCreateViewHolder builds the matching holder. Every bind
 * passes the shared selected flag to the holder, and province holders also get the selection
 * screen so that a tap can update it.
 */
package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractDetailBinding
import app.binding.SingleTextBinding
import com.app.tgtg.R

class ProvinceAdapter(private val listWithHeaders: ArrayList<ProvinceAdapterItem>, private val itemSelectedCallback: ProvinceSelectionScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemViewType = 1
    /**
     * Passed to every holder's bind as currentProv. Nothing here calls a notify method, so a
     * change shows only on rows bound after it.
     */
    var selected = false

    override fun getItemCount() = listWithHeaders.size

    override fun getItemViewType(position: Int): Int {
        return when (listWithHeaders[position].itemType) {
            ProvinceAdapterItemType.HEADER -> 0
            ProvinceAdapterItemType.ITEM -> itemViewType
        }
    }

    /**
     * Both holder types created below must extend BaseItemViewHolder, or this cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseItemViewHolder).bind(listWithHeaders[position], selected)
    }

    /**
     * Layouts are inflated with a null parent, so the layout_ attributes on their XML roots are
     * not applied. Any view type other than 0 or 1 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                DataBindingUtil.inflate<SingleTextBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_mnu_address_province_header,
                    null,
                    false
                )
            )
            itemViewType -> ProvinceViewHolder(
                DataBindingUtil.inflate<AbstractDetailBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_mnu_address_province,
                    null,
                    false
                ), itemSelectedCallback
            )
            else -> throw IllegalStateException("viewType not set")
        }
    }
}
