package app.discover3

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

class SeltaRiaDiffCallback(
    private val oldList: ArrayList<SeltaRiaItem>,
    private val newList: ArrayList<SeltaRiaItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity is the item id, so a changed offer with the same id animates in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].information.itemId ==
                newList[newItemPosition].information.itemId
    }

    /**
     * Only the values shown on screen decide whether a rebind is needed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
    }

}
