/*
 * Builds the binding of the sign-up terms step. inflate creates a FrameLayout root and finds the
 * header with its back button, the content with the country text and the TermsConsentView, the
 * continue button and the loading spinner. It returns them together, and getRoot hands back the
 * root they were found in.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView

/** The views of the terms step of the email sign-up (layout activity_terms_access). */
class ActivityTermsAccessBinding(
    private val rootView: FrameLayout,
    val header: LinearLayout,
    val btnBack: ImageButton,
    val content: LinearLayout,
    val etCountryText: TextView,
    val termsView: TermsConsentView,
    val continueButton: Button,
    val loading: ProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityTermsAccessBinding {
            val root = inflater.inflate(R.layout.activity_terms_access, null, false) as FrameLayout
            // Throws on the first id not found under root, naming its resource, so the binding is
            // either complete or not created at all.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityTermsAccessBinding(root, find(R.id.header), find(R.id.btnBack), find(R.id.content),
                find(R.id.etCountryText), find(R.id.termsView), find(R.id.continueButton), find(R.id.loading))
        }
    }
}
