/*
 * Holds the views of two unrelated layouts in one class. `bind` wraps an already inflated
 * purchase-success view and fills the first constructor's eight views, while `inflate` builds the
 * loyalty info dialog and fills the second constructor's three. Both factories go through the
 * private `find` helper, which throws NullPointerException naming the missing resource. Only the
 * views of the constructor used are initialized; reading one of the other lateinit properties
 * throws UninitializedPropertyAccessException. `rootView` is the one field every instance has.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * Two layouts' views, as the first commit names them under one binding: the purchase-success screen (layout
 * purchase_success_view, [bind]: its animation, texts, share row and buttons) and the loyalty card's info dialog
 * (layout loyalty_card_info_dialog, [inflate]: its text segments and close button). Each layout sets its own views.
 */
class DranoNiaBinding : ViewBinding {
    private val rootView: View
    lateinit var animation: LottieAnimationView
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var tvHashTag: TextView
    lateinit var sharingLayout: LinearLayout
    lateinit var btnPositive: Button
    lateinit var btnNegative: Button
    lateinit var tvSegment1: TextView
    lateinit var tvSegment3: TextView
    lateinit var ivClose: ImageView

    constructor(
        rootView: View, animation: LottieAnimationView, title: TextView, description: TextView, tvHashTag: TextView,
        sharingLayout: LinearLayout, btnPositive: Button, btnNegative: Button,
    ) {
        this.rootView = rootView
        this.animation = animation
        this.title = title
        this.description = description
        this.tvHashTag = tvHashTag
        this.sharingLayout = sharingLayout
        this.btnPositive = btnPositive
        this.btnNegative = btnNegative
    }

    constructor(rootView: View, tvSegment1: TextView, tvSegment3: TextView, ivClose: ImageView) {
        this.rootView = rootView
        this.tvSegment1 = tvSegment1
        this.tvSegment3 = tvSegment3
        this.ivClose = ivClose
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Searches the receiver's children with ViewBindings.findChildViewById; T is inferred from
         * the constructor parameter each call fills.
         */
        private fun <T : View> View.find(id: Int): T = ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /**
         * Does not inflate, so root must already hold the purchase-success views. Lookups run left
         * to right, and the first missing id stops the rest.
         */
        fun bind(root: View): DranoNiaBinding = DranoNiaBinding(
            root, root.find(R.id.animation), root.find(R.id.title), root.find(R.id.description), root.find(R.id.tvHashTag),
            root.find(R.id.sharingLayout), root.find(R.id.btnPositive), root.find(R.id.btnNegative),
        )

        /** The loyalty card's info dialog. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DranoNiaBinding {
            // Inflating with attachToParent false still lets parent supply layout params.
            // Attaching is then done by hand only when asked, and a null parent leaves the view
            // unattached.
            val root = inflater.inflate(R.layout.loyalty_card_info_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return DranoNiaBinding(root, root.find(R.id.tvSegment1), root.find(R.id.tvSegment3), root.find(R.id.ivClose))
        }
    }
}
