/*
 * Binds a consent detail page's views by hand as a data binding with no variables, so every
 * binding hook is a no-op.
 */
package bindings

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R

/**
 * The binding of a consent detail page (layout tracking_detail_view): its title, close button and
 * the column the page fills with the category's sections. It binds no variables.
 */
class TrackingConsentDetailBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    val titleText: TextView = find(root, R.id.tvTitle)
    val closeButton: ImageButton = find(root, R.id.ibClose)
    val contentLayout: LinearLayout = find(root, R.id.llContent)

    /**
     * Fails at construction with the missing id's resource name, rather than leaving a null field.
     */
    private fun <T : View> find(root: View, id: Int): T = root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    init {
        // Stores this binding on the root under R.id.dataBinding, so a lookup from the view finds
        // it.
        root.setTag(R.id.dataBinding, this)
    }

    /**
     * With no observed fields or variables, every change is reported as unhandled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
