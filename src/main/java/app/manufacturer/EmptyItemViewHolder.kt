/*
 * A view holder that wraps a constraint-layout binding, adds no binding logic of its own and
 * declares view type 0.
 */
package app.manufacturer

import app.recycler.BaseItemViewHolder as BaseEmptyViewHolder
import app.binding.ConstraintLayoutBinding

class EmptyItemViewHolder(val binding: ConstraintLayoutBinding,
                          val changedCallback: ItemChangedCallback) :
    BaseEmptyViewHolder(binding, changedCallback) {

    companion object {
        const val viewType = 0
    }
}
