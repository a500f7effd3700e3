/*
 * Builds the contact form's binding. inflate creates the LinearLayout root without a parent and
 * finds the views below it: the business checkbox, the pickers with the order card, the helper box
 * and its parts, the message field, the attachment row and its buttons, and the code entry views.
 * It returns them in constructor order. attachmentContainer returns attachmentsLayout on each
 * read, so both names reach the same row.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the contact form (layout activity_contact_us). */
class ContactUsBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageButton,
    val cbBusiness: CheckBox,
    /** The pickers of the reason, its topic and the order, and the chosen order's card. */
    val tvSelectedReason: TextView,
    val tvTopic: TextView,
    val tvOrder: TextView,
    val orderCard: FrameLayout,
    /** A word of help beside the form (what to expect, or how to follow up). */
    val helperBox: LinearLayout,
    val helperBoxIcon: ImageView,
    val helperBoxTitle: TextView,
    val helperBoxText: TextView,
    val helperBoxLink: TextView,
    val etMessage: EditText,
    val attachmentsLayout: LinearLayout,
    val btnAddAttachment: Button,
    val btnSubmit: Button,
    val codeLayout: LinearLayout,
    val etCode: EditText,
    val btnConfirmCode: Button,
) : ViewBinding {

    /** [attachmentsLayout], as the attachments' remove button names it. */
    val attachmentContainer: LinearLayout get() = attachmentsLayout

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ContactUsBinding {
            val root = inflater.inflate(R.layout.activity_contact_us, null, false) as LinearLayout
            // The view class comes from the constructor parameter each call fills, so the
            // CheckBox, EditText and Button ids must name views of those classes in the layout.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Eighteen lookups run in order, and the first missing id throws, so no form is built
            // with a gap.
            return ContactUsBinding(root, find(R.id.ivBack), find(R.id.cbBusiness), find(R.id.tvSelectedReason), find(R.id.tvTopic),
                find(R.id.tvOrder), find(R.id.orderCard), find(R.id.helperBox), find(R.id.helperBoxIcon), find(R.id.helperBoxTitle),
                find(R.id.helperBoxText), find(R.id.helperBoxLink),
                find(R.id.etMessage), find(R.id.attachmentsLayout), find(R.id.btnAddAttachment), find(R.id.btnSubmit),
                find(R.id.codeLayout), find(R.id.etCode), find(R.id.btnConfirmCode))
        }
    }
}
