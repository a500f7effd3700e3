/*
 * Tells the view-holder hook which view in a row is its delete control. For kind 0 that is a
 * saved-card row's delete text; any other holder type or kind gives null.
 */
package app.paymentdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hooks.ViewHolderFinder

class SavedCardDeleteViewFinder(
    private val kind: Int,
    private val value: Any?,
) : ViewHolderFinder() {
    override fun findDeleteView(viewHolder: RecyclerView.ViewHolder): View? = when (kind) {
        0 -> when (viewHolder) {
            is SavedCardViewHolder -> viewHolder.deleteView
            else -> null
        }
        else -> null
    }
}
