/*
 * Wraps the inflated pager section as a data binding with no variables, looking up the pager and
 * its dot indicator once and tagging the root so DataBindingUtil.getBinding can find this binding.
 */
package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout

/**
 * The "what's next" section of the parcel order screen (mnu_order_details_what_vp): a pager of info pages and
 * its dots. Nothing is observed.
 */
class ViewPagerBaseBinding(root: View) : ViewDataBinding(null, root, 0) {
    val csPagerFirstHalf: ViewPager = root.findViewById(R.id.csPagerFirstHalf)
    val csDotsIndicator: TabLayout = root.findViewById(R.id.csDotsIndicator)

    init {
        root.setTag(R.id.dataBinding, this)
    }

    /**
     * Zero observed fields and no variables leave every data-binding hook with nothing to do;
     * setVariable accepts no id.
     */
    override fun executeBindings() = Unit
    override fun hasPendingBindings() = false
    override fun invalidateAll() = Unit
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
