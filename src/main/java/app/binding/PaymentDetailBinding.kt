/*
 * Inflates the payment-methods layout detached, finds each required child by id, wraps the toolbar
 * include in its own ToolbarBinding and hands all of them to the constructor, so a built instance
 * has every view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/** The views of the payment-methods screen (layout activity_payment_detail). */
class PaymentDetailBinding(
    private val rootView: FrameLayout,
    val toolbar: ToolbarBinding,
    val scrollView: ScrollView,
    val loadingAnimation: ProgressBar,
    val rvSavedCards: RecyclerView,
    val tvNoSavedCards: TextView,
    val expiredLayout: LinearLayout,
    val rvExpiredCards: RecyclerView,
    val clOtherMethods: LinearLayout,
    val llAcceptedPaymentTypes: LinearLayout,
    val rvActiveVouchers: RecyclerView,
    val btnAddVoucher: Button,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** The accepted payment types' row ([llAcceptedPaymentTypes]), as app.checkout.LayoutCallbackListener (kind 9) names it. */
    val thirdView: View get() = llAcceptedPaymentTypes

    companion object {
        /**
         * With a null parent the root's layout_ attributes produce no layout params; whoever
         * attaches the root has to supply them.
         */
        fun inflate(inflater: LayoutInflater): PaymentDetailBinding {
            val root = inflater.inflate(R.layout.activity_payment_detail, null, false) as FrameLayout
            // The type parameter is inferred from the constructor parameter each call fills, and a
            // null lookup becomes a NullPointerException naming the id's resource name, so an
            // incomplete layout fails at inflation instead of later.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return PaymentDetailBinding(root, ToolbarBinding.bind(find(R.id.toolbar)), find(R.id.scrollView),
                find(R.id.loadingAnimation), find(R.id.rvSavedCards), find(R.id.tvNoSavedCards), find(R.id.expiredLayout),
                find(R.id.rvExpiredCards), find(R.id.clOtherMethods), find(R.id.llAcceptedPaymentTypes),
                find(R.id.rvActiveVouchers), find(R.id.btnAddVoucher))
        }
    }
}
