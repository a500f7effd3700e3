/*
 * Builds the auto-refund offer's binding. inflate creates the LinearLayout root with no parent,
 * finds the accept and decline buttons below it, and returns them with the root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the auto-refund offer (layout activity_auto_refund). */
class AutoRefundBinding(
    private val rootView: LinearLayout,
    val btnRefund: Button,
    val btnNoRefund: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): AutoRefundBinding {
            val root = inflater.inflate(R.layout.activity_auto_refund, null, false) as LinearLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // If either button is missing from the layout, this throws and names its resource
            // instead of returning a binding with a null button.
            return AutoRefundBinding(root, find(R.id.btnRefund), find(R.id.btnNoRefund))
        }
    }
}
