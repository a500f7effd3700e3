/*
 * Fills the details screen's base binding by position from an already inflated root: views it uses
 * are looked up by id, and the rest get null. The content section is bound by
 * ItemDetailsContentBinding.bind on the view with id navBar, which therefore has to be a
 * LinearLayout.
 */
package app.binding

import android.view.View
import com.app.tgtg.R

/**
 * Binding of activity_manufacturer_item_details, a parcel's details screen; it binds no variables. The base's
 * views that this screen has no use for (content frame, header, icons, list, tooltip, close, footer text) stay null.
 */
class MotionContentBindingImpl(root: View) : MotionContentBinding(
    null, root, null, null, root.findViewById(R.id.bottomNavMnu), root.findViewById(R.id.coverImageMnu),
    root.findViewById(R.id.actionButton), null, null, root.findViewById(R.id.detailsLayout), root.findViewById(R.id.itemNameTopTvMnu),
    root.findViewById(R.id.tagLayout), root.findViewById(R.id.backButton), null, null, root.findViewById(R.id.subtitleText),
    root.findViewById(R.id.itemViewScrollViewMnu), root.findViewById(R.id.loadingView),
    ItemDetailsContentBinding.bind(root.findViewById(R.id.navBar)), root.findViewById(R.id.motionLayoutMnu), null,
    root.findViewById(R.id.bottomNavLayoutMnu), null, null,
) {

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * No binding variable is ever stored, so executeBindings has nothing to apply.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
