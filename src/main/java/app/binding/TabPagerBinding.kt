package app.binding

import android.view.View
import com.app.tgtg.R

/** Binding of activity_manufacturer_about, the parcel shop's about pager; it binds no variables. */
class TabPagerBinding(root: View) : TabPagerBaseBinding(
    null, root, root.findViewById(R.id.indicator), root.findViewById(R.id.pager), root.findViewById(R.id.controlRight),
    root.findViewById(R.id.controlLeft), root.findViewById(R.id.controlRightMan), root.findViewById(R.id.close),
) {

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
