/*
 * Compares two BasicItem lists for DiffUtil. Rows match when their item ids are equal, and a
 * matched row counts as changed only when displayedParametersAreEqual says so.
 */
package app.discover3

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.BasicItem

class BasicItemDiffCallback(
    private val oldList: List<BasicItem>,
    private val newList: List<BasicItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the item id alone, so a changed price or picture keeps the row in place and
        // only rebinds it.
        return newList[newItemPosition].information.itemId == oldList[oldItemPosition].information.itemId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].displayedParametersAreEqual(
            newList[newItemPosition]
        )
    }
}
