/*
 * Turns a two-argument callback into an item open on the discover fragment, with kind fixed at
 * construction choosing how the arguments are read. Kind 0 takes an item view and an
 * ItemSubAdapter, and kind 1 takes a BasicItem and a BasicItemSubAdapter. Both end in
 * DiscoverFragment.openItem with the adapter's displayType and fillerType. Any other kind matches
 * no branch and does nothing.
 */
package app.discover

import androidx.core.os.bundleOf
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Lambda
import rows.LargeItemCardView
import app.discover3.BaseItemView
import sections.BasicItemSubAdapter
import sections.ItemCardView
import sections.ItemSubAdapter
import sections.StoreSubAdapter
import app.zenmelix.ZenmeLixBottomSheet

/**
 * The kind value picks the handler and the types of both arguments; any kind other than 0 or 1 is
 * treated as a store click.
 */
class DiscoverSubItemLambda(
    private val fragment: DiscoverFragment,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Arguments are cast before any type test, so a pair that does not fit the kind throws
     * ClassCastException.
     */
    override fun invoke(itemView: Any?, adapter: Any?) {
        when (kind) {
            0 -> onItemViewCreated(itemView as BaseItemView, adapter as ItemSubAdapter)
            1 -> onSubItemClick(itemView as BasicItem, adapter as BasicItemSubAdapter)
        }
    }

    private fun onItemViewCreated(itemView: BaseItemView, adapterEvent: ItemSubAdapter) {
        // Only card views that hold a BasicItem open the item; other views or item types do
        // nothing.
        if ((itemView is ItemCardView || itemView is LargeItemCardView) && itemView.item is BasicItem) {
            val data = itemView.item as BasicItem
            fragment.openItem(data, adapterEvent.displayType, adapterEvent.fillerType)
        }
    }

    private fun onSubItemClick(basicItem: BasicItem, adapter: BasicItemSubAdapter) {
        fragment.openItem(basicItem, adapter.displayType, adapter.fillerType)
    }
}
