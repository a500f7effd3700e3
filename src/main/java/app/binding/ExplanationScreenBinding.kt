/*
 * Inflates explanation_screen without a parent and looks up its five views once, keeping them as
 * read-only properties; `btnNegative` is only a second name for `negative`.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the post-purchase explanation step with a picture (layout explanation_screen, the
 * phone number explanation): an icon over a title, a description and a yes and a no button.
 */
class ExplanationScreenBinding(
    private val rootView: ConstraintLayout,
    val icon: ImageView,
    val title: TextView,
    val description: TextView,
    val positive: Button,
    val negative: Button,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The no button ([negative]), as the step's insets collector (ButtonStateObserver) names it. */
    val btnNegative: Button get() = negative

    companion object {
        fun inflate(inflater: LayoutInflater): ExplanationScreenBinding {
            // With a null parent the root gets no parent layout params and stays unattached. The
            // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = inflater.inflate(R.layout.explanation_screen, null, false) as ConstraintLayout
            // Each lookup that finds no child with the id throws, naming the resource, so a layout
            // missing one view fails here rather than later.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ExplanationScreenBinding(
                root, find(R.id.icon), find(R.id.title), find(R.id.description), find(R.id.positive), find(R.id.negative),
            )
        }
    }
}
