package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the login screen (layout activity_login). */
class ActivityLoginBinding(
    private val rootView: LinearLayout,
    val btnContinueWithEmail: Button,
    val btnContinueWithGoogle: Button,
    val btnContinueWithFacebook: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLoginBinding {
            val root = inflater.inflate(R.layout.activity_login, null, false) as LinearLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityLoginBinding(root, find(R.id.btnContinueWithEmail), find(R.id.btnContinueWithGoogle),
                find(R.id.btnContinueWithFacebook))
        }
    }
}
