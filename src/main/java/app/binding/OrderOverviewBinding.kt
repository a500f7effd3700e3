/*
 * Holds views that the caller has already found in the inflated layout and passed in; nothing is
 * looked up, checked or inflated here, so the binding is only as complete as the arguments its
 * caller supplies, and each field keeps the reference it was given.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of order_overview_module.xml, the overview section of the order screen (collection time, store, price,
 * payment, order id, packaging, charity documents, cancel and help rows); OrderOverviewView looks them up.
 */
class OrderOverviewBinding(
    private val rootView: LinearLayout,
    val btnNeedHelp: TextView,
    val cancelLayout: ConstraintLayout,
    val charityDocumentTxt: TextView,
    val charityDocumentsLayout: ConstraintLayout,
    val collectionInfoLayout: ConstraintLayout,
    val extraInfoLayout: ConstraintLayout,
    val foodSafetyBtn: TextView,
    val foodSafetyLayout: ConstraintLayout,
    val idLayout: ConstraintLayout,
    val idNumber: TextView,
    val imCopyContent: ImageView,
    val packagingLayout: ConstraintLayout,
    val parentLayout: LinearLayout,
    val paymentLayout: ConstraintLayout,
    val priceContainer: LinearLayout,
    val priceLayout: ConstraintLayout,
    val statusCard: CardView,
    val storeAddress: TextView,
    val storeInfoLayout: ConstraintLayout,
    val tvCancelAction: TextView,
    val tvCancelInfo: TextView,
    val tvCollectDate: TextView,
    val tvCollectTime: TextView,
    val tvExtraInfo: TextView,
    val tvFoodSafety: TextView,
    val tvItemName: TextView,
    val tvPackaging: TextView,
    val tvPaymentUsed: TextView,
    val tvQuantityLabel: TextView,
    val tvStoreName: TextView,
    val uncollectedMessageLayout: ConstraintLayout,
) : ViewBinding {
    /**
     * The root is the LinearLayout handed in as rootView; it stays private so callers reach it
     * only through this ViewBinding method, while parentLayout is a separate argument.
     */
    override fun getRoot(): View = rootView
}
