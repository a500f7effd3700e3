/*
 * Binds an empty-list row by padding its content layout 26dp on the left and right. Top and bottom
 * padding are 48dp when the constructor's position is above 0 and 96dp when it is 0 or below. The
 * bound data is ignored. The position is fixed when the holder is created, not read from the
 * adapter.
 */
package app.manufacturer

import app.recycler.BaseItemWrapper
import app.recycler.BaseItemViewHolder as BasePaddingViewHolder
import app.binding.EmptyItemListBinding
import utils.DimensionUtils

class PaddingViewHolder(val binding: EmptyItemListBinding,
                          private val position: Int,
                          changedCallback: ItemChangedCallback
) : BasePaddingViewHolder(binding, changedCallback) {

    override fun bind(data: BaseItemWrapper?) {
        if (position > 0) {
            binding.contentLayout.setPadding(DimensionUtils.dpToPx(26), DimensionUtils.dpToPx(48),
                DimensionUtils.dpToPx(26), DimensionUtils.dpToPx(48))
        } else {
            binding.contentLayout.setPadding(DimensionUtils.dpToPx(26), DimensionUtils.dpToPx(96),
                DimensionUtils.dpToPx(26), DimensionUtils.dpToPx(96))
        }
    }
}
