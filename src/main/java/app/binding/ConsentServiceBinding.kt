/*
 * Builds the binding of one consent service. inflate finds six TextViews under the root, and the
 * six string properties write through to them. Each setter stores the value, then sets the
 * matching view's text and shows or hides it. The properties therefore read back what was last
 * set, not what the view shows.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The views of one service on a consent detail page (layout consent_service_view): its name,
 * purpose, privacy policy, expiry, cookie name and provider, each a line that shows only while it
 * has a text.
 */
class ConsentServiceBinding(
    private val rootView: LinearLayout,
    val tvHeader: TextView,
    val tvPurpose: TextView,
    val tvPrivacyPolicy: TextView,
    val tvExpiry: TextView,
    val tvName: TextView,
    val tvProvider: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /**
     * Until a property is first set, its view keeps the visibility the layout gives it, even
     * though the property reads null.
     */
    var header: String? = null
        set(value) { field = value; show(tvHeader, value) }
    var purpose: String? = null
        set(value) { field = value; show(tvPurpose, value) }
    var privacyPolicy: String? = null
        set(value) { field = value; show(tvPrivacyPolicy, value) }
    var expiry: String? = null
        set(value) { field = value; show(tvExpiry, value) }
    var name: String? = null
        set(value) { field = value; show(tvName, value) }
    var provider: String? = null
        set(value) { field = value; show(tvProvider, value) }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // Only null hides the line. For example, provider = null makes tvProvider GONE, and
        // setting a text afterwards shows it again.
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConsentServiceBinding {
            val root = inflater.inflate(R.layout.consent_service_view, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // Uses findViewById, which also checks the root, and turns a null result into an
            // exception naming the id.
            fun find(id: Int): TextView = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ConsentServiceBinding(root, find(R.id.tvHeader), find(R.id.tvPurpose), find(R.id.tvPrivacyPolicy),
                find(R.id.tvExpiry), find(R.id.tvName), find(R.id.tvProvider))
        }
    }
}
