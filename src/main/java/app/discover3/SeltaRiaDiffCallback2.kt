/*
 * Diffs two BucketEvent lists that may mix Item entries and BooleanParcelable placeholders, so
 * LocationState can animate moving between real cards and the empty state.
 */
package app.discover3

import androidx.recyclerview.widget.DiffUtil
import app.parcel3.BooleanParcelable
import app.parcel3.BucketEvent
import com.app.tgtg.model.remote.item.response.Item

class SeltaRiaDiffCallback2(
    private val oldList: List<BucketEvent>,
    private val newList: List<BucketEvent>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Rows match only within one kind: two Items by item id, and two placeholders by equality.
        // An Item never matches a placeholder, so moving between empty and non-empty removes and
        // inserts rows.
        return when {
            oldItem is Item && newItem is Item ->
                newItem.information.itemId == oldItem.information.itemId
            oldItem is BooleanParcelable && newItem is BooleanParcelable ->
                newItem == oldItem
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Content equality is left to displayedParametersAreEqual, called on the old entry.
        return oldList[oldItemPosition].displayedParametersAreEqual(
            newList[newItemPosition]
        )
    }
}
