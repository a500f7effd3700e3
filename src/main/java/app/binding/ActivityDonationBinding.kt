/*
 * A view binding built by inflate: it inflates the donation layout with no parent, finds each
 * required view by id through a local generic helper, and groups the content views into a nested
 * Content holder. Every lookup is required, so a missing id throws during inflate, with the
 * resource name in the message, rather than later when the view is used. The public constructor
 * also lets callers build one from views they already have.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the donation screen (layout activity_donation). */
class ActivityDonationBinding(
    private val rootView: ConstraintLayout,
    val image: ImageView,
    val contentBinding: Content,
    val ibBackContainer: LinearLayout,
    val ibBack: ImageButton,
    val titleEnd: TextView,
    val rightPanel: LinearLayout,
    val priceText: TextView,
    val leftPanel: LinearLayout,
    val btnPositive: Button,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The offer's details in the scrolling content: its name, store and description. */
    class Content(val container: LinearLayout, val itemName: TextView, val storeName: TextView, val description: TextView)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityDonationBinding {
            val root = inflater.inflate(R.layout.activity_donation, null, false) as ConstraintLayout
            // T is inferred from the parameter slot each call fills, so one helper serves every
            // view type. If an id's view has a different class, the cast fails at the constructor
            // call.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // All four views are searched from the root, not from within container.
            val content = Content(find(R.id.container), find(R.id.itemName), find(R.id.storeName), find(R.id.description))
            // The arguments are positional and must follow the constructor order; swapping two of
            // the same type, such as rightPanel and leftPanel, compiles but binds the wrong views.
            return ActivityDonationBinding(root, find(R.id.image), content, find(R.id.ibBackContainer), find(R.id.ibBack),
                find(R.id.titleEnd), find(R.id.rightPanel), find(R.id.priceText), find(R.id.leftPanel), find(R.id.btnPositive))
        }
    }
}
