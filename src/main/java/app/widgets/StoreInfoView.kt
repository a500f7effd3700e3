/*
 * Builds a LinearLayout from one of two layouts, chosen by constructor: a store logo loaded from a
 * URL, or a label and amount row styled as Body1_Black.
 */
package app.widgets

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import utils.DimensionUtils
import util.ViewUtils

class StoreInfoView : LinearLayout {
    constructor(context: Activity, urlImage: String?) : super(context, null, 0) {
        // Inflated without attaching so that addView below adds it exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.multiple_store_view, this, false)
        addView(view)
        // A missing logo view throws with the resource name of its id.
        val logo = ViewUtils.findChildViewById(view, R.id.logo) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logo))
        DimensionUtils.loadImage(urlImage, logo)
    }

    constructor(context: Context, label: String, amount: String) : super(context, null, 0) {
        // View.inflate with this as root attaches the layout and returns this view, so the lookups
        // below search the whole row.
        val pricePart = View.inflate(context, R.layout.checkout_price_part_view, this)
        pricePart.findViewById<TextView>(R.id.tvLabel).apply {
            ViewUtils.setTextAppearance(this, R.style.Body1_Black)
            text = label
        }
        val tvAmount: TextView = pricePart.findViewById<TextView>(R.id.tvAmount)
        ViewUtils.setTextAppearance(tvAmount, R.style.Body1_Black)
        tvAmount.text = amount
    }
}
