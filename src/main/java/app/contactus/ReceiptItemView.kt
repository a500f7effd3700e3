/*
 * Shows one past order as a card with a logo, a title and a purchase-date subtitle, built by
 * inflating a layout into this ConstraintLayout and wrapping its views in a binding. bindOrder
 * fills the card and may attach a click handler, so it runs after construction, once for each
 * order shown.
 */
package app.contactus

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import common.DimensionUtils
import app.binding.CardInfoBinding
import formatting.DateFormatter
import java.text.ParseException
import app.listeners.SwitchClickListener

class ReceiptItemView(
    private val activity: ContactUsActivity,
    context: Context): ConstraintLayout(context) {

    private val binding: CardInfoBinding

    init {
        val rootView = activity.layoutInflater.inflate(R.layout.contact_us_receipt_item, this, false)
        addView(rootView)
        // Each lookup fails fast with the resource name of the missing id, so a layout lacking one
        // of the three views throws during construction rather than during binding.
        val iv = rootView.findViewById<ImageView>(R.id.ivLogo)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivLogo))
        val tv1 = rootView.findViewById<TextView>(R.id.tvOrderDate)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvOrderDate))
        val tv2 = rootView.findViewById<TextView>(R.id.tvStoreName)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvStoreName))
        binding = CardInfoBinding(rootView as ConstraintLayout, iv, tv1, tv2, 0)
    }


    fun bindOrder(order: Order, flag: Boolean) {

        // Manufacturer orders show the item name and fall back from the store logo to the item
        // logo. Other orders show the store name and branch, and load no image when there is no
        // store logo.
        if(order.orderType == OrderType.MANUFACTURER) {
            binding.titleView.text = order.itemName
            DimensionUtils.loadImage(
                    order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl, binding.ivLogo)
        } else {
            binding.titleView.text = order.storeNameAndBranch
            order.storeLogo?.let { DimensionUtils.loadImage(it.currentUrl, binding.ivLogo) }
        }

        try {
            // If the purchase time cannot be parsed, the raw string is shown instead and the
            // exception is logged.
            binding.subtitleView.text = DateFormatter.format(context, order.timeOfPurchase)
        } catch(e: ParseException) {
            binding.subtitleView.text = order.timeOfPurchase
            DimensionUtils.logError(null, e)
        }

        if(flag)
            setOnClickListener(SwitchClickListener(activity, 4, order))
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
