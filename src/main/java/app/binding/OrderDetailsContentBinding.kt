/*
 * Looks up the order status section's thirty-three views once, when constructed from an already
 * inflated root, and keeps them as read-only properties. Kotlin runs the property initializers in
 * declaration order and the init block after them, so the root is tagged with this binding only
 * once every lookup is done. The base is given no component and 0 observed fields. The overrides
 * make the binding inert: it holds no variables and never has pending bindings to execute.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R

/**
 * The status section of the parcel order screen (mnu_order_details_status): the item's logo and name, the status
 * line (background, icon, label), the blue info text, the track-and-trace buttons and the collapsible reversal
 * timeline (received, processed, expected and completed rows). Nothing is observed.
 */
class OrderDetailsContentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val imLogo: ImageView = root.findViewById(R.id.imLogo)
    val collapsedHeaderTitle: TextView = root.findViewById(R.id.collapsedHeaderTitle)
    val statusContainer: LinearLayout = root.findViewById(R.id.statusContainer)
    val statusBackground: View = root.findViewById(R.id.statusBackground)
    val statusIcon: ImageView = root.findViewById(R.id.statusIcon)
    val statusLabel: TextView = root.findViewById(R.id.statusLabel)
    val infoManufactorActive: TextView = root.findViewById(R.id.infoManufactorActive)
    val trackAndTraceUrlContainer: LinearLayout = root.findViewById(R.id.trackAndTraceUrlContainer)
    /**
     * Typed as plain View, so any view class can serve as the expand control.
     */
    val expanderBtn: View = root.findViewById(R.id.expanderBtn)
    val paymentStatusToggle: ImageView = root.findViewById(R.id.paymentStatusToggle)
    val info: ImageView = root.findViewById(R.id.info)
    val paymentStatusLayout: LinearLayout = root.findViewById(R.id.paymentStatusLayout)
    val reversalHeader: TextView = root.findViewById(R.id.reversalHeader)
    /**
     * reversalStatus and reversalDetails are typed ViewGroup, so either can be any container
     * layout.
     */
    val reversalStatus: ViewGroup = root.findViewById(R.id.reversalStatus)
    val receivedIcon: ImageView = root.findViewById(R.id.receivedIcon)
    val tvReceivedTitle: TextView = root.findViewById(R.id.tvReceivedTitle)
    val tvReceivedDate: TextView = root.findViewById(R.id.tvReceivedDate)
    val topLine: ImageView = root.findViewById(R.id.topLine)
    val processedIcon: ImageView = root.findViewById(R.id.processedIcon)
    val tvProcessedTitle: TextView = root.findViewById(R.id.tvProcessedTitle)
    val tvProcessedDate: TextView = root.findViewById(R.id.tvProcessedDate)
    val reversalDetails: ViewGroup = root.findViewById(R.id.reversalDetails)
    val reversalLine: ImageView = root.findViewById(R.id.reversalLine)
    val reversalIcon: ImageView = root.findViewById(R.id.reversalIcon)
    val tvReversalEstimate: TextView = root.findViewById(R.id.tvReversalEstimate)
    val bottomLine: ImageView = root.findViewById(R.id.bottomLine)
    val completedIcon: ImageView = root.findViewById(R.id.completedIcon)
    val tvCompletedTitle: TextView = root.findViewById(R.id.tvCompletedTitle)
    val tvCompletedDate: TextView = root.findViewById(R.id.tvCompletedDate)
    val tvRefundDate: TextView = root.findViewById(R.id.tvRefundDate)
    val bankTransferLabel: TextView = root.findViewById(R.id.bankTransferLabel)
    val bankTransferInfo: TextView = root.findViewById(R.id.bankTransferInfo)
    val reversalFooter: TextView = root.findViewById(R.id.reversalFooter)

    init {
        // Tags root so the binding can be read back from its view.
        root.setTag(R.id.dataBinding, this)
    }

    /**
     * executeBindings has nothing to apply, since setVariable stores nothing and no field is
     * observed.
     */
    override fun executeBindings() = Unit
    override fun hasPendingBindings() = false
    override fun invalidateAll() = Unit
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
}
