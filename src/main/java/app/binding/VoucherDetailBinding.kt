/*
 * Inflates the voucher detail page detached, finds the toolbar include's three views and ten more
 * required views, and builds the binding with the toolbar grouped in the nested Toolbar holder;
 * any missing id stops inflation with an exception.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of a voucher's detail page (layout activity_voucher_detail), under the names VoucherDetailActivity reads
 * (the first commit's LoyaltyCardBinding holds this layout as its variant 3, under the loyalty card's names).
 */
class VoucherDetailBinding(
    private val rootView: FrameLayout,
    val toolbar: Toolbar,
    val ivImage: ImageView,
    val tvVoucherTitle: TextView,
    val tvStatusBanner: TextView,
    val tvDescription: TextView,
    val tvMealCount: TextView,
    val tvMaxPrice: TextView,
    val tvValidDate: TextView,
    val tvViewAdditionalDetails: TextView,
    val tvTermsLink: TextView,
    val btnUseVoucher: Button,
) : ViewBinding {

    /** The page's toolbar include. */
    class Toolbar(val toolbarLayout: LinearLayout, val ivToolbarBack: ImageButton, val titleView: TextView)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): VoucherDetailBinding {
            val root = inflater.inflate(R.layout.activity_voucher_detail, null, false) as FrameLayout
            // Each find infers its type from the parameter it fills, so a view of the wrong class
            // throws ClassCastException and a missing one a NullPointerException.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The include's root is looked up by the id toolbar as a LinearLayout, and the id
            // tvToolbarTitle lands in titleView.
            val toolbar = Toolbar(find(R.id.toolbar), find(R.id.ivToolbarBack), find(R.id.tvToolbarTitle))
            // Arguments must stay in the constructor's order.
            return VoucherDetailBinding(root, toolbar, find(R.id.ivImage), find(R.id.tvVoucherTitle), find(R.id.tvStatusBanner),
                find(R.id.tvDescription), find(R.id.tvMealCount), find(R.id.tvMaxPrice), find(R.id.tvValidDate),
                find(R.id.tvViewAdditionalDetails), find(R.id.tvTermsLink), find(R.id.btnUseVoucher))
        }
    }
}
