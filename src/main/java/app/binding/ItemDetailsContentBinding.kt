/*
 * Wraps an already inflated details content view, looking up its fifteen child views once by id;
 * nothing is inflated or attached. MotionContentBindingImpl builds one from the view with id
 * navBar.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.ExpandableTextView

/**
 * The content of a parcel's details screen (item_details_content): price, delivery, product count, the
 * three-step surprise level, the description and the FAQ questions.
 */
class ItemDetailsContentBinding(
    private val rootView: LinearLayout,
    val mainContentLayout: LinearLayout,
    val priceText: TextView,
    val oldPriceText: TextView,
    val pickupText: TextView,
    val productCountText: TextView,
    val deliveryCountText: TextView,
    val segmentContainer: LinearLayout,
    val leftSegment: View,
    val centerSegment: View,
    val rightSegment: View,
    val descriptionText: ExpandableTextView,
    val seeSmellTasteImage: ImageView,
    val faqTitleText: TextView,
    val faqContainer: LinearLayout,
) : ViewBinding {

    /**
     * Typed as LinearLayout, matching the cast in `bind`.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * `root` is cast to LinearLayout, which throws ClassCastException for any other root type.
         * Lookups use findViewById, which searches root's whole subtree, root itself included.
         */
        fun bind(root: View): ItemDetailsContentBinding = ItemDetailsContentBinding(
            root as LinearLayout, root.findViewById(R.id.mainContentLayout), root.findViewById(R.id.priceText),
            root.findViewById(R.id.oldPriceText), root.findViewById(R.id.pickupText), root.findViewById(R.id.productCountText),
            root.findViewById(R.id.deliveryCountText), root.findViewById(R.id.segmentContainer), root.findViewById(R.id.leftSegment),
            root.findViewById(R.id.centerSegment), root.findViewById(R.id.rightSegment), root.findViewById(R.id.descriptionText),
            root.findViewById(R.id.seeSmellTasteImage), root.findViewById(R.id.faqTitleText), root.findViewById(R.id.faqContainer),
        )
    }
}
