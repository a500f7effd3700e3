/*
 * Builds the opt-in prompt's binding. inflate turns the layout into a LinearLayout root, finds its
 * animation, title, description and two buttons, and passes them to the constructor. getRoot
 * returns that same root for the caller to show.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The views of the opt-in prompt (layout activity_opt_in). */
class ActivityOptInBinding(
    private val rootView: LinearLayout,
    val animation: LottieAnimationView,
    val title: TextView,
    val description: TextView,
    val btnPositive: Button,
    val btnNegative: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityOptInBinding {
            // With no parent, the root gets no layout params from its XML attributes, because
            // there is no parent to create them.
            val root = inflater.inflate(R.layout.activity_opt_in, null, false) as LinearLayout
            // Searches below root for the id. The view class comes from the constructor parameter
            // the call fills, and a missing id stops inflation with an exception naming the
            // resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityOptInBinding(root, find(R.id.animation), find(R.id.title), find(R.id.description),
                find(R.id.btnPositive), find(R.id.btnNegative))
        }
    }
}
