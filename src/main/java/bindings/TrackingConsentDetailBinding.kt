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

    val titleText: TextView = root.findViewById(R.id.tvTitle)
    val closeButton: ImageButton = root.findViewById(R.id.ibClose)
    val contentLayout: LinearLayout = root.findViewById(R.id.llContent)

    init {
        root.setTag(R.id.dataBinding, this)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
