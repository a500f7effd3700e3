/*
 * Tells DiffUtil how two lists of flash-sale items differ: rows match by itemId, and a matched row
 * counts as unchanged when displayedParametersAreEqual holds. The secondary constructor drops rows
 * that are not SeltaRiaItem from the old list, so old positions index the filtered list, not the
 * adapter's rows.
 */
package app.discover3

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class SeltaRiaDiffCallback(
    private val oldList: ArrayList<SeltaRiaItem>,
    private val newList: ArrayList<SeltaRiaItem>
) : DiffUtil.Callback() {

    /** The adapter's rows as it holds them (any rows; its flash sales are compared), and the new flash sales. */
    constructor(oldItems: MutableList<Any>, newItems: MutableList<SeltaRiaItem>) :
        this(ArrayList<SeltaRiaItem>(oldItems.filterIsInstance<SeltaRiaItem>()), ArrayList<SeltaRiaItem>(newItems))

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].information.itemId ==
                newList[newItemPosition].information.itemId
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
    }

}
