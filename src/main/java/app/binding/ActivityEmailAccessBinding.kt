/*
 * Binds the views of the login email step: inflate builds a FrameLayout root with no parent, then
 * resolves each of its required children by id and passes them to the public constructor. A
 * missing id stops inflate with a NullPointerException that names the resource, so callers never
 * receive a partly bound screen.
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
import com.google.android.material.textfield.TextInputEditText

/** The views of the email step of the login (layout activity_email_access). */
class ActivityEmailAccessBinding(
    private val rootView: FrameLayout,
    val header: LinearLayout,
    val btnBack: ImageButton,
    val content: LinearLayout,
    val emailInput: TextInputEditText,
    val tvEmailError: TextView,
    val btnContinue: Button,
    val loadingOverlay: View,
    val progress: ProgressBar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityEmailAccessBinding {
            val root = inflater.inflate(R.layout.activity_email_access, null, false) as FrameLayout
            // getResourceName turns the id into its package:type/name form, so a missing continue
            // button is reported as id/btnContinue.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Order matters: header and content are both LinearLayouts, so swapping them compiles
            // but binds the wrong views.
            return ActivityEmailAccessBinding(root, find(R.id.header), find(R.id.btnBack), find(R.id.content),
                find(R.id.emailInput), find(R.id.tvEmailError), find(R.id.btnContinue), find(R.id.loadingOverlay), find(R.id.progress))
        }
    }
}
