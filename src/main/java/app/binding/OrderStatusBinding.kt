/*
 * Inflates the status layout through the companion's inflate, the only way to build one because
 * the constructor is private, and then looks every view up by id on the new root. The two aliases
 * give the order id views a second pair of names without further lookups.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The views of order_status_module.xml, the status section of the order screen: logo and item name, the status line
 * (background, icon, text), the order id (short and full), the info text and the collapsible reversal timeline.
 */
class OrderStatusBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * All lookups run in the constructor, in declaration order; the types are non-null, so a
     * missing id fails construction with a NullPointerException instead of leaving a null field.
     */
    val parentLayout: LinearLayout = rootView.findViewById(R.id.parentLayout)
    val imLogo: ImageView = rootView.findViewById(R.id.imLogo)
    val tvItemName: TextView = rootView.findViewById(R.id.tvItemName)
    val orderStateBackground: View = rootView.findViewById(R.id.orderStateBackground)
    val imStatus: ImageView = rootView.findViewById(R.id.imStatus)
    val tvStatus: TextView = rootView.findViewById(R.id.tvStatus)
    val tvOrderID: TextView = rootView.findViewById(R.id.tvOrderID)
    val bigOrderId: TextView = rootView.findViewById(R.id.bigOrderId)
    val orderInfoText: TextView = rootView.findViewById(R.id.orderInfoText)
    val expanderBtn: View = rootView.findViewById(R.id.expanderBtn)
    val info: View = rootView.findViewById(R.id.info)
    val paymentStatusLayout: View = rootView.findViewById(R.id.paymentStatusLayout)
    val receivedIcon: ImageView = rootView.findViewById(R.id.receivedIcon)
    val tvReceivedTitle: TextView = rootView.findViewById(R.id.tvReceivedTitle)
    val tvReceivedDate: TextView = rootView.findViewById(R.id.tvReceivedDate)
    val topLine: ImageView = rootView.findViewById(R.id.topLine)
    val processedIcon: ImageView = rootView.findViewById(R.id.processedIcon)
    val tvProcessedTitle: TextView = rootView.findViewById(R.id.tvProcessedTitle)
    val tvProcessedDate: TextView = rootView.findViewById(R.id.tvProcessedDate)
    val bottomLine: ImageView = rootView.findViewById(R.id.bottomLine)
    val completedIcon: ImageView = rootView.findViewById(R.id.completedIcon)
    val tvCompletedTitle: TextView = rootView.findViewById(R.id.tvCompletedTitle)
    val tvCompletedDate: TextView = rootView.findViewById(R.id.tvCompletedDate)

    /** The order id text (bigOrderId) and its label (tvOrderID), as the id click action names them. */
    val orderIdText: TextView get() = bigOrderId
    val orderIdLabel: TextView get() = tvOrderID

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderStatusBinding {
            // The parent is passed only so the inflater can build layout params from the root's
            // layout attributes; attachToRoot is false and the view is added by hand below, and
            // with attachToParent true but a null parent the ?. call skips the add and the view
            // stays detached.
            val root = inflater.inflate(R.layout.order_status_module, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast requires the layout's root element to be a LinearLayout; anything else
            // throws ClassCastException.
            return OrderStatusBinding(root as LinearLayout)
        }
    }
}
