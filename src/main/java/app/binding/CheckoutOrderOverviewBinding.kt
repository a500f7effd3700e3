/*
 * Builds the parcel checkout overview's binding. inflate creates the ScrollView root against the
 * parent and adds it there only on request. It then finds nineteen views below it: the back
 * button, parcel details and price, address and contact lines with their edit buttons, the payment
 * icon row and the two pay buttons. itemsContainer returns llPaymentMethods on every read, so both
 * names reach the same LinearLayout.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R

/**
 * The views of the parcel checkout overview (layout checkout_order_overview): the parcel and its price, the
 * delivery address and contact, the accepted payment methods' icons and the pay buttons.
 */
class CheckoutOrderOverviewBinding(
    private val rootView: ScrollView,
    val ibBack: ImageView,
    val parcelTitle: TextView,
    val descriptionInfo: TextView,
    val quantityInfo: TextView,
    val timeField: TextView,
    val priceLabel: TextView,
    val adressEditBtn: TextView,
    val nameTv: TextView,
    val streetName: TextView,
    val streetNameTwo: TextView,
    val city: TextView,
    val deliveryDetails: TextView,
    val infoEditBtn: TextView,
    val emailInfo: TextView,
    val phoneIcon: ImageView,
    val phoneInfo: TextView,
    val llPaymentMethods: LinearLayout,
    val btnBuy: Button,
    val btnPaymentOther: Button,
) : ViewBinding {

    /** The row of accepted payment methods' icons, as the icon row's layout callback names it. */
    val itemsContainer: LinearLayout get() = llPaymentMethods

    override fun getRoot(): ScrollView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckoutOrderOverviewBinding {
            // The root must be a ScrollView. A layout with another root class fails this cast
            // before any lookup runs.
            val root = inflater.inflate(R.layout.checkout_order_overview, parent, false) as ScrollView
            // Skipped for a null parent, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments must keep the constructor's order. Most are TextViews, so two of them
            // swapped would compile and inflate without error yet fill the wrong fields.
            return CheckoutOrderOverviewBinding(
                root, find(R.id.ibBack), find(R.id.parcelTitle), find(R.id.descriptionInfo), find(R.id.quantityInfo),
                find(R.id.timeField), find(R.id.priceLabel), find(R.id.adressEditBtn), find(R.id.nameTv),
                find(R.id.streetName), find(R.id.streetNameTwo), find(R.id.city), find(R.id.deliveryDetails),
                find(R.id.infoEditBtn), find(R.id.emailInfo), find(R.id.phoneIcon), find(R.id.phoneInfo),
                find(R.id.llPaymentMethods), find(R.id.btnBuy), find(R.id.btnPaymentOther),
            )
        }
    }
}
