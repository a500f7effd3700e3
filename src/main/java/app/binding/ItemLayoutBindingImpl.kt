/*
 * Fills the base binding's views by id from an already inflated FAQ row. The view with id
 * faqQuestionText is passed twice, in the second and sixth view slots, so both base fields name
 * the same object.
 */
package app.binding

import android.view.View
import com.app.tgtg.R

/** Binding of item_details_faq, one question of a parcel's FAQ with its folded answer; it binds no variables. */
class ItemLayoutBindingImpl(root: View) : ItemLayoutBinding(
    null, root, root.findViewById(R.id.faqAnswerContainer), root.findViewById(R.id.faqQuestionText),
    root.findViewById(R.id.faqChevron), root.findViewById(R.id.faqQuestionRow), root.findViewById(R.id.faqAnswerText),
    root.findViewById(R.id.faqQuestionText), root.findViewById(R.id.faqDivider), root.findViewById(R.id.faqLinkRow),
    root.findViewById(R.id.faqTitleRow),
) {

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returning false tells the caller that this layout uses no variable id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
