/*
 * Ties a data binding to an inflated about page without observing or binding anything; the 0
 * passed to the base means no observed fields.
 */
package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R

/** Binding of manufacturer_about3, the parcel shop's last about page; it binds no variables. */
class ManufacturerAboutThirdBinding(root: View) : ViewDataBinding(null, root, 0) {

    init {
        // Tags root so code reading this tag from the view gets this binding back.
        root.setTag(R.id.dataBinding, this)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
