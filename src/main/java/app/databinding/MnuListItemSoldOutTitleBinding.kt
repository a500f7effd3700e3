/*
 * A data binding with no variables and no observed fields (the 0 passed up), so every binding step
 * is a no-op and every variable is refused with false.
 */
package app.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R

/** Binding of mnu_list_item_sold_out_title, the parcel list's "Sold out" title row; it binds no variables. */
class MnuListItemSoldOutTitleBinding(root: View) : ViewDataBinding(null, root, 0) {

    init {
        // Stores this binding on the root under R.id.dataBinding, so code that reads that tag from
        // the view gets the binding back.
        root.setTag(R.id.dataBinding, this)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
