/*
 * Wraps an already inflated view tree as a data binding with no variables: the constructor looks
 * each view up by id once, tags the root with itself, and every binding hook does nothing, so
 * callers only read the view fields.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R
import com.app.tgtg.customview.npsratingview.NpsRatingView

/**
 * The overview section of the parcel order screen (mnu_order_details_overview): item title, quantity, purchase
 * date and total, the delivery address, the order id, the cancel row, the NPS rating and the help button.
 * Nothing is observed.
 */
class OrderListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Lookups run once, in declaration order, while the object is built; the declared types are
     * non-null, so a layout lacking one of these ids fails construction with a
     * NullPointerException, and a view of another class fails with a ClassCastException.
     */
    val orderItemTitle: TextView = root.findViewById(R.id.orderItemTitle)
    val tvQuantity: TextView = root.findViewById(R.id.tvQuantity)
    val tvPurchasedOn: TextView = root.findViewById(R.id.tvPurchasedOn)
    val fullHeaderOrderCostContainer: LinearLayout = root.findViewById(R.id.fullHeaderOrderCostContainer)
    val fullHeaderUserAddressContainer: LinearLayout = root.findViewById(R.id.fullHeaderUserAddressContainer)
    val fullHeaderStreet: TextView = root.findViewById(R.id.fullHeaderStreet)
    val fullHeaderAddressExtension: TextView = root.findViewById(R.id.fullHeaderAddressExtension)
    val fullHeaderCity: TextView = root.findViewById(R.id.fullHeaderCity)
    val fullHeaderEmailLayout: LinearLayout = root.findViewById(R.id.fullHeaderEmailLayout)
    val fullHeaderEmail: TextView = root.findViewById(R.id.fullHeaderEmail)
    val fullHeaderPhoneLayout: LinearLayout = root.findViewById(R.id.fullHeaderPhoneLayout)
    val fullHeaderPhone: TextView = root.findViewById(R.id.fullHeaderPhone)
    val fullHeaderHomePickupTip: TextView = root.findViewById(R.id.fullHeaderHomePickupTip)
    val idLayout: LinearLayout = root.findViewById(R.id.idLayout)
    val tvOrderId: TextView = root.findViewById(R.id.tvOrderId)
    val cancelLayout: LinearLayout = root.findViewById(R.id.cancelLayout)
    val cancelIcon: ImageView = root.findViewById(R.id.cancelIcon)
    val tvCancelInfo: TextView = root.findViewById(R.id.tvCancelInfo)
    val tvCancelAction: TextView = root.findViewById(R.id.tvCancelAction)
    val npsContainer: LinearLayout = root.findViewById(R.id.npsContainer)
    val fullHeaderOrderRating: NpsRatingView = root.findViewById(R.id.fullHeaderOrderRating)
    val btnNeedHelp: TextView = root.findViewById(R.id.btnNeedHelp)

    /**
     * The dataBinding tag is where DataBindingUtil.getBinding looks, so code holding only the root
     * view can get this binding back; it runs after the field lookups above.
     */
    init {
        root.setTag(R.id.dataBinding, this)
    }

    /**
     * The superclass was given a null binding component and zero observed fields, so there is
     * never anything to execute, invalidate or react to, and setVariable answers false for every
     * id.
     */
    override fun executeBindings() = Unit
    override fun hasPendingBindings() = false
    override fun invalidateAll() = Unit
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
