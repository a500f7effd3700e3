/*
 * Builds the CO2e explanation popup's binding. inflate creates its LinearLayout root with no
 * parent and finds the single close button, which is all the binding exposes besides the root.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the popup explaining CO2e (layout co2e_info_popup): its text and the button that closes it. */
class Co2eInfoPopupBinding(private val rootView: LinearLayout, val btnPositive: Button) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): Co2eInfoPopupBinding {
            val root = inflater.inflate(R.layout.co2e_info_popup, null, false) as LinearLayout
            // The lookup is written inline but behaves like the find helpers: a missing button
            // throws with its resource name.
            return Co2eInfoPopupBinding(root, ViewBindings.findChildViewById(root, R.id.btnPositive)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnPositive)))
        }
    }
}
