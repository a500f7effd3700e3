/*
 * Binds the views of the PIN step of the login: inflate builds a FrameLayout root with no parent
 * and resolves each required view by id through a helper that throws on any missing one. The
 * finished views go to the public constructor in declaration order, so the layout's ids and this
 * argument list must change together.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputEditText

/** The views of the PIN step of the login (layout activity_email_code_access). */
class ActivityEmailCodeAccessBinding(
    private val rootView: FrameLayout,
    val header: LinearLayout,
    val btnBack: ImageButton,
    val content: LinearLayout,
    val tvDescription: TextView,
    val input: TextInputEditText,
    val btnClear: ImageButton,
    val errorIcon: ImageView,
    val errorText: TextView,
    val btnHelp: TextView,
    val loadingView: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityEmailCodeAccessBinding {
            // A root that is not a FrameLayout fails this cast before any lookup runs.
            val root = inflater.inflate(R.layout.activity_email_code_access, null, false) as FrameLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Each find takes its type from the slot it fills, so btnHelp is looked up as a
            // TextView while btnBack and btnClear are ImageButtons; an id bound to a view of
            // another class fails the cast here.
            return ActivityEmailCodeAccessBinding(root, find(R.id.header), find(R.id.btnBack), find(R.id.content),
                find(R.id.tvDescription), find(R.id.input), find(R.id.btnClear), find(R.id.errorIcon), find(R.id.errorText),
                find(R.id.btnHelp), find(R.id.loadingView))
        }
    }
}
